/*
 * Animation listener that keeps the drag view's isAniming flag true from the start to the end of
 * an animation. Other listeners, such as the add click listener, read this flag to ignore input
 * meanwhile.
 */
package com.wellatra.seltelor.view;

import android.view.animation.Animation;

/**
 * DragLinearView
 * 动画监听，设置动画运行中和不在运行的标志
 * 
 */
class DragLinearAnimListener implements Animation.AnimationListener {
	final DragLinearView owner;

	DragLinearAnimListener(final DragLinearView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		owner.isAniming = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.isAniming = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
