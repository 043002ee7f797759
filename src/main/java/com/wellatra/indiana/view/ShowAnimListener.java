/*
 * Keeps the layout's isAniming flag true from the moment an animation starts until it ends or is
 * cancelled; repeats leave the flag unchanged.
 */
package com.wellatra.indiana.view;

import com.nineoldandroids.animation.Animator;

class ShowAnimListener implements Animator.AnimatorListener {
	final ArrowChangeListLayout layout;

	ShowAnimListener(ArrowChangeListLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		layout.isAniming = true;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		layout.isAniming = false;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		layout.isAniming = false;
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}
}
