/*
 * Fades the given view in. At start it marks the layout busy, sets the view's alpha to 0 and makes
 * the layout visible. At end it restores full opacity and clears the busy flag.
 */
package com.wellatra.seltelor.view;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class SkuSelectFadeAnimListener implements Animator.AnimatorListener {
	final GoodsDetialSkuSelectLayout layout;
	final View view;

	SkuSelectFadeAnimListener(GoodsDetialSkuSelectLayout layout, View view) {
		this.layout = layout;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		layout.isAniming = true;
		// Alpha drops to 0 before the layout is shown, so the view starts transparent when it
		// appears.
		view.setAlpha(0f);
		layout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		view.setAlpha(1f);
		layout.isAniming = false;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

}
