/*
 * Animation listener that flags the drag view as animating. When the animation ends, it moves the
 * long-pressed view to a fixed index by removing it and adding it back there, then clears the
 * flag.
 */
package com.wellatra.seltelor.view;

import android.view.animation.Animation;

/**
 * DragLinearView
 * 动画结束后将当前长按的view移到指定位置
 * 
 */
class DragLinearRemoveAnimListener implements Animation.AnimationListener {
	final DragLinearView view;
	final int index;

	DragLinearRemoveAnimListener(final DragLinearView view, final int index) {
		this.view = view;
		this.index = index;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.view.isAniming = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Removing first is needed because Android throws when a view that still has a parent is
		// added again.
		this.view.removeView(this.view.currLongView);
		this.view.addView(this.view.currLongView, index);
		this.view.isAniming = false;
	}
}
