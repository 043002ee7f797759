/*
 * Animator listener that makes the activity's tips text view visible as soon as the animation
 * starts, so the text is on screen while it animates in.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

/**
 * 提示信息出现动画监听器
 */
class GoodsManagerTipsShowListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

	final GoodsManagerActivity activity;
	
	GoodsManagerTipsShowListener(GoodsManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		activity.tipsTxtView.setVisibility(View.VISIBLE);
	}

}
