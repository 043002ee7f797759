/*
 * Dialog item handler for a receiver's contact menu on the seller list. Item 0 calls the
 * receiver's mobile, item 1 texts it, and item 2 opens the customer detail screen for the order's
 * user id when that id is not empty. The order is looked up in dataList by the stored position at
 * click time, and the dialog is not dismissed here.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;

import com.wellatra.seltelor.customermanager.CustomerDetailActivity;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.utils.Util;

class ReceiverContactClickListener implements
		DialogInterface.OnClickListener {
	private final SellerOrderAdapter adapter;
	private final int position;

	ReceiverContactClickListener(SellerOrderAdapter adapter,int position) {
		this.adapter = adapter;
		this.position=position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Because dataList is read on each click, the position must still be in range when the
		// user picks an item.
		OrderInfo orderInfo=adapter.dataList.get(position);
		if (which == 0) {
			adapter.callPhone(orderInfo.getReceiver_mobile());
		} else if (which == 1) {
			adapter.sendSms(orderInfo.getReceiver_mobile());
		} else if (which == 2) {
			// 进入会员详情
			if (!Util.isEmpty(orderInfo.getUser_id())) {
				CustomerDetailActivity.startActivity(adapter.context,
						orderInfo.getUser_id());
			}
		}
	}
}
