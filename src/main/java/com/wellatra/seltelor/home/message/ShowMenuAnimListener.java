package com.wellatra.seltelor.home.message;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ShowMenuAnimListener implements Animator.AnimatorListener {

	final MessageSearchActivity activity;
	final View targetView;

	ShowMenuAnimListener(MessageSearchActivity activity, View targetView) {
		this.activity = activity;
		this.targetView = targetView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.isAniming = true;
		targetView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.isAniming = false;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		activity.isAniming = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
