/*
 * Handles a two-button choice for AddSelfRunActivity: the negative button calls requestAddProduct,
 * and any other button calls D.dismissProgress and then saveGoods.
 */
package com.wellatra.seltelor.market;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.D;

class ProductDialogClickListener implements DialogInterface.OnClickListener {
	
    final AddSelfRunActivity activity;
	
	ProductDialogClickListener(AddSelfRunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			activity.requestAddProduct();
		} else {
			D.dismissProgress();
			activity.saveGoods();
		}
	}
}
