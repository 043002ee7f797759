package com.wellatra.indiana.ordermanager.base;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

class HideTopLayoutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final AbstractSearchResultActivity activity;

	HideTopLayoutUpdateListener(AbstractSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.topLinLayout.getLayoutParams();
		layoutParams.topMargin = (Integer) animation.getAnimatedValue();
		activity.topLinLayout.setLayoutParams(layoutParams);
	}
}
