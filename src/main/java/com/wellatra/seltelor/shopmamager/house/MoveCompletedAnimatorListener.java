package com.wellatra.seltelor.shopmamager.house;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Shows the move-completed views as they start sliding in.
 */
class MoveCompletedAnimatorListener implements Animator.AnimatorListener {
	final StartGoodsNeedMoveActivity activity;

	MoveCompletedAnimatorListener(StartGoodsNeedMoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.moveTopTxtView.setVisibility(View.VISIBLE);
		activity.moveTopImageView.setVisibility(View.VISIBLE);
		activity.anotherBtn.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
