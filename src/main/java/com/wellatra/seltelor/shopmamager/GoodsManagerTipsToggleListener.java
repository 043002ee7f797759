/*
 * Animator listener for a tips animation that shows and then hides the text: the activity's tips
 * text view becomes visible when the animation starts and invisible when it ends.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

/**
 * 提示信息显示后消失的动画监听器
 */
class GoodsManagerTipsToggleListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	
	final GoodsManagerActivity activity;
	
	GoodsManagerTipsToggleListener(GoodsManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		activity.tipsTxtView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		//提示信息消失
		activity.tipsTxtView.setVisibility(View.INVISIBLE);
	}
}
