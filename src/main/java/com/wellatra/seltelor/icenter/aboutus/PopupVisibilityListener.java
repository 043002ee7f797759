package com.wellatra.seltelor.icenter.aboutus;

import android.view.View;

/**
 * PopupClosedListener
 */
class PopupVisibilityListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	
	final FeedbackActivity activity;
	
	PopupVisibilityListener(FeedbackActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator mVuPopup) {
		activity.popuplayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator mVuPopup) {
		// Unlike PopupShowListener, onAnimationEnd() hides the layout again, so the layout follows the popup's
		// open and close.
		activity.popuplayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator mVuPopup) {}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator mVuPopup) {}
}
