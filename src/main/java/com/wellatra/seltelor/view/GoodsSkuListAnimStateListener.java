/*
 * Behaves the same as GoodsSkuListAnimListener: isAniming is raised when the animator starts and
 * lowered when it ends, and cancel and repeat change nothing.
 */
package com.wellatra.seltelor.view;

import com.nineoldandroids.animation.Animator;

class GoodsSkuListAnimStateListener implements Animator.AnimatorListener {
	final GoodsSkuListLayout layout;
	
	GoodsSkuListAnimStateListener(GoodsSkuListLayout layout){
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
