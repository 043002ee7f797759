package com.wellatra.seltelor.ordermanager;

import android.view.View;

/**
 * from OrdersActivistActivity
 */
class OrdersActivistPhoneClickListener implements View.OnClickListener {

	final OrdersActivistActivity activity;
	
	OrdersActivistPhoneClickListener(OrdersActivistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneClick();
	}
}
