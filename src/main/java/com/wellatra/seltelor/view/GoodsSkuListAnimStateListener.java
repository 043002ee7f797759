package com.wellatra.seltelor.view;

import com.c.a.a_2;
import com.c.a.a_2.a_3;

class GoodsSkuListAnimStateListener implements a_3 {
	final GoodsSkuListLayout layout;
	
	GoodsSkuListAnimStateListener(GoodsSkuListLayout layout){
		this.layout = layout;
	}

	@Override
	public void a(a_2 animator) {
		layout.isAniming = true;	
	}

	@Override
	public void b(a_2 animator) {
		layout.isAniming = false;
	}

	@Override
	public void c(a_2 animator) {
		
	}

}
