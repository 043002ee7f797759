package com.wellatra.seltelor.ordermanager;

import android.view.View;

import com.wellatra.seltelor.utils.DialogUtil;

/**
 * from OrdersActivistActivity
 */
class ReceiverAddressLongClickListener implements View.OnLongClickListener {

	final OrdersActivistActivity activity;
	
	ReceiverAddressLongClickListener(OrdersActivistActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		DialogUtil.showCopyDialog(activity, activity.receiverAddressTxtView.getText().toString());
		return false;
	}
}
