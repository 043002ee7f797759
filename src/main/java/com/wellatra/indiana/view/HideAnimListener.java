package com.wellatra.indiana.view;

import com.nineoldandroids.animation.Animator;

final class HideAnimListener implements Animator.AnimatorListener {
	final ArrowChangeListLayout layout;

	HideAnimListener(ArrowChangeListLayout layout) {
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
