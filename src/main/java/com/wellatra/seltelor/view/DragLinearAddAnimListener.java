/*
 * Animation listener that holds a bitmap and a data item. When the animation ends, it passes them
 * to the drag view's addItemViewAnim, so the item is added only after the animation has finished.
 * The start and repeat callbacks do nothing.
 */
package com.wellatra.seltelor.view;

import android.graphics.Bitmap;
import android.view.animation.Animation;

/**
 * DragLinearView
 * 添加动画监听
 * 
 */
class DragLinearAddAnimListener implements Animation.AnimationListener {
	final DragLinearView view;
	final Bitmap bitmap;
	final Object data;

	DragLinearAddAnimListener(final DragLinearView view, final Bitmap bitmap, final Object data) {
		this.view = view;
		this.bitmap = bitmap;
		this.data = data;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.addItemViewAnim(bitmap, data);
	}
}
