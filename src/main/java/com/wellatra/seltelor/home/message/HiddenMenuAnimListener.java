package com.wellatra.seltelor.home.message;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class HiddenMenuAnimListener implements Animator.AnimatorListener {

	final MessageSearchActivity activity;
	final View targetView;

	HiddenMenuAnimListener(MessageSearchActivity activity, View targetView) {
		this.activity = activity;
		this.targetView = targetView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.isAniming = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.isAniming = false;
		targetView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		activity.isAniming = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
