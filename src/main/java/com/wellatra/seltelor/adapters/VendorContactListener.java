/*
 * Handles a tap in an order's contact-options dialog: any option other than the "取消" entry passes
 * the order's wp_contact value to the adapter's callPhone, and every tap closes the dialog.
 */
package com.wellatra.seltelor.adapters;

import android.content.DialogInterface;

import com.wellatra.seltelor.entities.OrderInfo;

class VendorContactListener implements DialogInterface.OnClickListener {
	final OrderAdapter adapter;
	final String[] options;
	final OrderInfo orderInfo;

	VendorContactListener(OrderAdapter adapter, String[] options, OrderInfo orderInfo) {
		this.adapter = adapter;
		this.options = options;
		this.orderInfo = orderInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!"取消".equals(options[which])) {
			adapter.callPhone(orderInfo.getWp_contact());
		}
		dialog.dismiss();
	}
}
