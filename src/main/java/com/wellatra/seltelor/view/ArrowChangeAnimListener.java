package com.wellatra.seltelor.view;

import com.c.a.a_2;
import com.c.a.a_2.a_3;

class ArrowChangeAnimListener implements a_3 {
	final ArrowChangeListLayout layout;
	
	ArrowChangeAnimListener(ArrowChangeListLayout layout){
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
