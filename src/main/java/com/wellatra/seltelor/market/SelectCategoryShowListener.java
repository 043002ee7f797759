package com.wellatra.seltelor.market;

import android.view.View;

/**
 * Makes background and bottom panel visible at start and clears isAniming at end.
 */
class SelectCategoryShowListener extends com.c.a.b_2 {
	final SelectCategoryDialog dialog;

	SelectCategoryShowListener(SelectCategoryDialog dialog) {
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
	}
}
