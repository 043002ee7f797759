/*
 * Handles the shop-state prompt: the positive button dials the customer service number from string
 * resources, and every button then cleans up and finishes the tool.
 */
package com.wellatra.seltelor.icenter;

import android.content.DialogInterface;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.PhoneUtil;

class CheckShopStateDialogListener implements DialogInterface.OnClickListener {
	final CheckShopStateTool activity;

	CheckShopStateDialogListener(CheckShopStateTool activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// 拨打客服
			PhoneUtil.callPhoneDial(activity,
					activity.getResources()
							.getString(R.string.customer_service_phone));
		}
		activity.cleanAndFinish();
	}
}
