/*
 * Makes the feedback activity's popup layout visible as soon as an attached animation starts; end,
 * cancel and repeat are ignored.
 */
package com.wellatra.seltelor.icenter.aboutus;

import android.view.View;

/**
 * PopupOpenListener
 */
class PopupShowListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	
	final FeedbackActivity activity;
	
	PopupShowListener(FeedbackActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator mVuPopup) {
		// Only onAnimationStart() reacts and shows the popup layout. Nothing here ever hides it again.
		activity.popuplayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Suited to opening animations only; PopupVisibilityListener is the variant whose end callback
	 * sets the layout to GONE.
	 */
	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator mVuPopup) {}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator mVuPopup) {}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator mVuPopup) {}
}
