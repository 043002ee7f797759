/*
 * Runs the category dialog's hide animation and closes the dialog when it is done.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SelectCategoryHideListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final SelectCategoryDialog dialog;

	SelectCategoryHideListener(SelectCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		// Background and bottom panel are kept visible while the hide animation runs.
		dialog.bgView.setVisibility(View.VISIBLE);
		dialog.bottomReLay.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		dialog.isAniming = false;
		// finish runs only after the animation, so the screen closes once the views have moved.
		dialog.finish();
	}
}
