package com.wellatra.seltelor.shopmamager;

import android.view.View;

/**
 * 提示信息出现动画监听器
 */
class GoodsManagerTipsShowListener extends com.c.a.b_2 {

	final GoodsManagerActivity activity;
	
	GoodsManagerTipsShowListener(GoodsManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.c.a.a_2 animation) {
		activity.tipsTxtView.setVisibility(View.VISIBLE);
	}

}
