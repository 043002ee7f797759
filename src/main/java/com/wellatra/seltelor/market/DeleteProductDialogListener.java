/*
 * Handles the confirm dialog for deletion: only the positive button calls requestDelProduct, and
 * every other button does nothing here.
 */
package com.wellatra.seltelor.market;

import android.content.DialogInterface;

class DeleteProductDialogListener implements DialogInterface.OnClickListener {
    final AddSelfRunActivity activity;

    DeleteProductDialogListener(AddSelfRunActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {	// 确定按钮
			activity.requestDelProduct();
		}
	}

}
