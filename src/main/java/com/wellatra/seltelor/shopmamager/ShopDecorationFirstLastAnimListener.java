/*
 * Listener for the last-to-first banner animation. The last-image overlay view is shown while the
 * animation plays; at the end the pager jumps to page 0 and both views are reset.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;

/**
 * 轮播图首末切换动画监听器
 */
class ShopDecorationFirstLastAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	
	final ShopDecorationActivity activity;

	ShopDecorationFirstLastAnimListener(ShopDecorationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		activity.lastImgView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		// The jump is made without smooth scrolling so the move behind the finished animation is
		// not seen. The overlay is then hidden and both translations are cleared so the next run
		// starts from the default position.
		activity.viewPager.setCurrentItem(0, false);//切到第一张
		activity.lastImgView.setVisibility(View.INVISIBLE);
		com.nineoldandroids.view.ViewHelper.setTranslationX(activity.viewPager, 0.0F);//回到默认位置
		com.nineoldandroids.view.ViewHelper.setTranslationX(activity.lastImgView, 0.0F);//回到默认位置
	}

}
