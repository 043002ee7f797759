/*
 * Closes the nested add-category dialog when tapped and leaves SelectCategoryDialog itself open.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SelectCategoryDismissClickListener implements View.OnClickListener {
	final SelectCategoryDialog dialog;

	SelectCategoryDismissClickListener(SelectCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.addCategoryDialog.dismiss();
	}
}
