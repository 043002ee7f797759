/*
 * Shows the layout only while an animator runs. Start marks it busy and VISIBLE, and end clears
 * the flag and sets it INVISIBLE, so it stays hidden but keeps its space.
 */
package com.wellatra.seltelor.view;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class SkuSelectVisibilityAnimListener implements Animator.AnimatorListener {
	final GoodsDetialSkuSelectLayout layout;
	
	SkuSelectVisibilityAnimListener(GoodsDetialSkuSelectLayout layout){
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		layout.isAniming = true;
		layout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		layout.isAniming = false;
		layout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

}
