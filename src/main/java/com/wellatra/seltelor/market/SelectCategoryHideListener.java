package com.wellatra.seltelor.market;

import android.view.View;

/**
 * Keeps views visible while hiding and closes the dialog after the animation ends.
 */
class SelectCategoryHideListener extends com.c.a.b_2 {
	final SelectCategoryDialog dialog;

	SelectCategoryHideListener(SelectCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void a(com.c.a.a_2 animation) {
		dialog.bgView.setVisibility(View.VISIBLE);
		dialog.bottomReLay.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(com.c.a.a_2 animation) {
		dialog.isAniming = false;
		dialog.finish();
	}
}
