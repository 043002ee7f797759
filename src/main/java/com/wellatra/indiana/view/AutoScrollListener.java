/*
 * Animation listener that resets the vertical translation of the layout's tag view to zero when
 * the animation ends, is cancelled or repeats, so each scroll step starts from the unshifted
 * position. Start does nothing.
 */
package com.wellatra.indiana.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

final class AutoScrollListener implements Animator.AnimatorListener {
	final AtuoVerticalScrollLayout layout;

	AutoScrollListener(AtuoVerticalScrollLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		ViewHelper.setTranslationY(layout.tag, 0);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		ViewHelper.setTranslationY(layout.tag, 0);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		ViewHelper.setTranslationY(layout.tag, 0);
	}
}
