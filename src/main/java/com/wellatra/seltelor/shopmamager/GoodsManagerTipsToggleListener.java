package com.wellatra.seltelor.shopmamager;

import android.view.View;

/**
 * 提示信息显示后消失的动画监听器
 */
class GoodsManagerTipsToggleListener extends com.c.a.b_2 {
	
	final GoodsManagerActivity activity;
	
	GoodsManagerTipsToggleListener(GoodsManagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the tip when the animation starts and hides it again with INVISIBLE at the end.
	 */
	@Override
	public void a(com.c.a.a_2 animation) {
		activity.tipsTxtView.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(com.c.a.a_2 animation) {
		//提示信息消失
		activity.tipsTxtView.setVisibility(View.INVISIBLE);
	}
}
