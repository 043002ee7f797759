/*
 * Animator listener for showing the back-to-top image, the mirror of the hide listener: at the
 * start it marks the owner animating, makes it VISIBLE and fully transparent so the fade begins
 * from nothing. At the end it pins alpha to one and clears the flag.
 */
package com.wellatra.seltelor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;

/**
 * BackToTopImageView
 * 显示动画监听
 * 
 */
class BackToTopShowAnimListener extends AnimatorListenerAdapter {
	final BackToTopImageView owner;

	BackToTopShowAnimListener(final BackToTopImageView owner) {
		this.owner = owner;
	}

	@SuppressLint("NewApi")
	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		this.owner.isAniming = true;
		this.owner.setVisibility(View.VISIBLE);
		this.owner.setAlpha(0);
	}

	@SuppressLint("NewApi")
	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		this.owner.setAlpha(1);
		this.owner.isAniming = false;
	}
}
