/*
 * Copies a view animation's running state into the drag view's isAniming flag. The flag is set
 * when the animation starts and cleared when it ends, and repeats leave it unchanged.
 */
package com.wellatra.seltelor.view;

import android.view.animation.Animation;

class DragAnimStateListener implements Animation.AnimationListener {
	final DragLinearView dragView;

	DragAnimStateListener(DragLinearView dragView){
		this.dragView = dragView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		dragView.isAniming = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dragView.isAniming = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
