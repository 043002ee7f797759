/*
 * Listener for the animation that hides the back-to-top and counter view: alpha is reset to one
 * and the view made INVISIBLE, so it keeps its layout space and is fully opaque the next time it
 * is made visible. The owner's isAniming flag is cleared at the end.
 */
package com.wellatra.seltelor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;

/**
 * BackTopAndCounterView
 * 隐藏动画监听
 * 
 */
class BackTopCounterAnimListener extends AnimatorListenerAdapter {
	final BackTopAndCounterView owner;

	BackTopCounterAnimListener(final BackTopAndCounterView owner) {
		this.owner = owner;
	}

	@SuppressLint("NewApi")
	@Override
	public void onAnimationStart(Animator animation) {
		this.owner.setAlpha(1);
	}

	@SuppressLint("NewApi")
	@Override
	public void onAnimationEnd(Animator animation) {
		this.owner.setAlpha(1);
		this.owner.setVisibility(View.INVISIBLE);
		this.owner.isAniming = false;
	}
}
