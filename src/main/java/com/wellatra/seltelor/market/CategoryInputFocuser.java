/*
 * Focuses the dialog's category input field and then asks InputMethodUtil to show the soft
 * keyboard for it; focus is set first so the keyboard opens for that field.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.utils.InputMethodUtil;

class CategoryInputFocuser implements Runnable {
	
    final SelectCategoryDialog dialog;
	
	CategoryInputFocuser(SelectCategoryDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		dialog.categoryAddEditTxt.requestFocus();
		InputMethodUtil.showSoftInput(dialog, dialog.categoryAddEditTxt);
	}
}
