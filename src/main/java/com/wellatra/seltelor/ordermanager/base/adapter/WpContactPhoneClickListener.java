/*
 * Dialog item handler that dials the order's wp contact number through the adapter for any option
 * whose text is not "取消", whichever option was picked. It then dismisses the dialog.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;

import com.wellatra.seltelor.entities.OrderInfo;

class WpContactPhoneClickListener implements
		DialogInterface.OnClickListener {
	private final SellerOrderAdapter adapter;
	private final String[] options;
	private final OrderInfo orderInfo;
	WpContactPhoneClickListener(SellerOrderAdapter adapter,String[] options, OrderInfo orderInfo) {
		this.adapter = adapter;
		this.options=options;
		this.orderInfo = orderInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes options directly, so the array must match the dialog's items in order and
		// length.
		if (!"取消".equals(options[which])) {
			adapter.callPhone(orderInfo.getWp_contact());
		}
		dialog.dismiss();
	}
}
