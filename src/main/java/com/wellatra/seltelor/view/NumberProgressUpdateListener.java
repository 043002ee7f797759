package com.wellatra.seltelor.view;

import com.c.a.ad;

class NumberProgressUpdateListener implements ad.b_2 {
	final NumberProgressBar progressBar;
	
	NumberProgressUpdateListener(NumberProgressBar bar){
		progressBar = bar;
	}

	@Override
	public void a(ad animation) {
		// The animated value must be a Float; it is stored as a string and then redrawn.
		progressBar.mProgress = String.valueOf(((Float) animation.h()).floatValue());
        progressBar.refreshView();		
	}

}
