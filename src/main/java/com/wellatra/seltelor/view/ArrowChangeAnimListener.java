/*
 * Tracks whether the layout is animating: onAnimationStart sets layout.isAniming to true and
 * onAnimationEnd sets it back to false, while cancel and repeat change nothing.
 */
package com.wellatra.seltelor.view;

import com.nineoldandroids.animation.Animator;

class ArrowChangeAnimListener implements Animator.AnimatorListener {
	final ArrowChangeListLayout layout;
	
	ArrowChangeAnimListener(ArrowChangeListLayout layout){
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		layout.isAniming = true;	
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		layout.isAniming = false;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

}
