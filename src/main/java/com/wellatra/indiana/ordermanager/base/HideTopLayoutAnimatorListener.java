package com.wellatra.indiana.ordermanager.base;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HideTopLayoutAnimatorListener extends AnimatorListenerAdapter {
	final AbstractSearchResultActivity activity;

	HideTopLayoutAnimatorListener(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.isAniming = false;
	}
}
