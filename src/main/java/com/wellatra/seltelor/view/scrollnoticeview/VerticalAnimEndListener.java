/*
 * Recycles the child that left view after each scroll step, rebinding it to the next item.
 */
package com.wellatra.seltelor.view.scrollnoticeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VerticalAnimEndListener extends AnimatorListenerAdapter {
	final VerticalScrollNoticeView view;

	VerticalAnimEndListener(VerticalScrollNoticeView noticeView) {
		this.view = noticeView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		View view2 = null;
		float topValue = 0;
		// The first child sits at 0 and is out once its offset is negative, returning to +height;
		// the second sits one row lower, is out below -height, and returns to 0.
		if (view.mFirstView.getTranslationY() < 0) {
			view2 = view.mFirstView;
			topValue = view.mAdverHeight;
		} else if (view.mSecondView.getTranslationY() < -view.mAdverHeight) {
			view2 = view.mSecondView;
		}
		if (view2 != null) {
			view.mPosition++;
			view.mAdapter.getView(view.mPosition % view.mAdapter.getCount(), view2, view);
			view2.setTranslationY(topValue);
		}
	}
}
