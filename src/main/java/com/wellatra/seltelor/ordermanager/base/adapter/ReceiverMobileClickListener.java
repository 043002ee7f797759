/*
 * Dialog item handler that offers only call (item 0) and text (item 1) for the receiver mobile of
 * the order at the stored position in dataList; any other index does nothing.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;

import com.wellatra.seltelor.entities.OrderInfo;

class ReceiverMobileClickListener implements DialogInterface.OnClickListener {
	private final SellerOrderAdapter adapter;
	private final int position;
	ReceiverMobileClickListener(SellerOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position=position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The order is fetched at click time, so the position must still point into dataList when
		// the item is chosen.
		OrderInfo orderInfo=adapter.dataList.get(position);
		if (which == 0) {
			adapter.callPhone(orderInfo.getReceiver_mobile());
		} else if (which == 1) {
			adapter.sendSms(orderInfo.getReceiver_mobile());
		} 
	}
}
