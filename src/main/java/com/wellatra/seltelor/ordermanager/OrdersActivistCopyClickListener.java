package com.wellatra.seltelor.ordermanager;

import android.view.View;

/**
 * from OrdersActivistActivity
 */
class OrdersActivistCopyClickListener implements View.OnClickListener {

	final OrdersActivistActivity activity;
	
	OrdersActivistCopyClickListener(OrdersActivistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.copyClick();
	}
}
