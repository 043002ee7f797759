/*
 * Starts the category dialog's show animation once the category list has been laid out.
 */
package com.wellatra.seltelor.market;

import android.view.ViewTreeObserver;

class SelectCategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SelectCategoryDialog dialog;

	SelectCategoryLayoutListener(SelectCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onGlobalLayout() {
		// Removing itself first makes showAnim run on the first layout pass only, not on every
		// later one.
		dialog.categoryListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		dialog.showAnim();
	}
}
