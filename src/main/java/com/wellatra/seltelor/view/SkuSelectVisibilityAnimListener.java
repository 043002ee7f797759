package com.wellatra.seltelor.view;

import android.view.View;

import com.c.a.a_2;
import com.c.a.a_2.a_3;

class SkuSelectVisibilityAnimListener implements a_3 {
	final GoodsDetialSkuSelectLayout layout;
	
	SkuSelectVisibilityAnimListener(GoodsDetialSkuSelectLayout layout){
		this.layout = layout;
	}

	@Override
	public void a(a_2 animator) {
		layout.isAniming = true;
		layout.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(a_2 animator) {
		layout.isAniming = false;
		// Hidden with INVISIBLE, not GONE, so the layout keeps its size for the next show.
		layout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void c(a_2 animator) {
		
	}

}
