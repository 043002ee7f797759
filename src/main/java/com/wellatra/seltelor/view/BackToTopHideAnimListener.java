/*
 * Animator listener for hiding the back-to-top image: at the start it flags the owner as animating
 * and forces full opacity. At the end it sets alpha to zero, takes the view out of layout with
 * GONE and clears the flag.
 */
package com.wellatra.seltelor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;

/**
 * BackToTopImageView
 * 隐藏动画监听
 * 
 */
class BackToTopHideAnimListener extends AnimatorListenerAdapter {
	final BackToTopImageView owner;

	BackToTopHideAnimListener(final BackToTopImageView owner) {
		this.owner = owner;
	}

	@SuppressLint("NewApi")
	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		this.owner.isAniming = true;
		this.owner.setAlpha(1);
	}

	@SuppressLint("NewApi")
	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		this.owner.setAlpha(0);
		this.owner.setVisibility(View.GONE);
		this.owner.isAniming = false;
	}
}
