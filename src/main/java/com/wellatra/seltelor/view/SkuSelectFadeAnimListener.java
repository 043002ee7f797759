package com.wellatra.seltelor.view;

import android.view.View;

import com.c.a.a_2;
import com.c.a.a_2.a_3;

class SkuSelectFadeAnimListener implements a_3 {
	final GoodsDetialSkuSelectLayout layout;
	final View view;

	SkuSelectFadeAnimListener(GoodsDetialSkuSelectLayout layout, View view) {
		this.layout = layout;
		this.view = view;
	}

	@Override
	public void a(a_2 animator) {
		layout.isAniming = true;
		// Alpha goes to zero before the layout is made visible, so the view does not flash fully
		// opaque.
		view.setAlpha(0f);
		layout.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(a_2 animator) {
		// Full opacity is restored at the end in case the animation stopped short of 1.
		view.setAlpha(1f);
		layout.isAniming = false;
	}

	@Override
	public void c(a_2 animator) {
		
	}

}
