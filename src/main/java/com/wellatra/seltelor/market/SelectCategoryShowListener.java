/*
 * Makes the background and bottom panel visible when the show animation starts, and clears the
 * dialog's isAniming flag when it ends.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SelectCategoryShowListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final SelectCategoryDialog dialog;

	SelectCategoryShowListener(SelectCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		dialog.bgView.setVisibility(View.VISIBLE);
		dialog.bottomReLay.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		dialog.isAniming = false;
	}
}
