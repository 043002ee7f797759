/*
 * Slides the activity's top layout on each animation frame by copying the animated value into its
 * top margin.
 */
package com.wellatra.seltelor.market;

import android.widget.RelativeLayout;

class SearchResultTopMarginUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
	final SearchResultActivity activity;

	SearchResultTopMarginUpdateListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
		// parseInt needs integer text, e.g. an Integer value of 0 gives margin 0; float text would
		// throw NumberFormatException.
		int margin = Integer.parseInt(animation.getAnimatedValue().toString());
		// The params must be RelativeLayout params for the cast; setLayoutParams applies the new
		// margin.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.topLinLayout.getLayoutParams();
		lp.topMargin = margin;
		activity.topLinLayout.setLayoutParams(lp);
	}
}
