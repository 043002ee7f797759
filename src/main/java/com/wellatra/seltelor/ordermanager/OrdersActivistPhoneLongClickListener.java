package com.wellatra.seltelor.ordermanager;

import android.view.View;

import com.wellatra.seltelor.utils.DialogUtil;

/**
 * from OrdersActivistActivity
 */
class OrdersActivistPhoneLongClickListener implements View.OnLongClickListener {

	final OrdersActivistActivity activity;
	
	OrdersActivistPhoneLongClickListener(OrdersActivistActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		DialogUtil.showCopyDialog(activity, activity.orderInfo.getReceiver_mobile());
		return false;
	}
}
