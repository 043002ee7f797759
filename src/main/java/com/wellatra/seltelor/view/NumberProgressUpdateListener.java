/*
 * Copies each animated Float into the bar's mProgress as a string, for example 42.5f becomes
 * "42.5". The bar then redraws through refreshView.
 */
package com.wellatra.seltelor.view;

import com.nineoldandroids.animation.ValueAnimator;

class NumberProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final NumberProgressBar progressBar;
	
	NumberProgressUpdateListener(NumberProgressBar bar){
		progressBar = bar;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		progressBar.mProgress = String.valueOf(((Float) animation.getAnimatedValue()).floatValue());
        progressBar.refreshView();		
	}

}
