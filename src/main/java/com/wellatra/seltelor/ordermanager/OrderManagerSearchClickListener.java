package com.wellatra.seltelor.ordermanager;

import android.view.View;

/**
 * from OrderManagerActivity
 */
class OrderManagerSearchClickListener implements View.OnClickListener {

	final OrderManagerActivity activity;
	
	OrderManagerSearchClickListener(OrderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchClick();
	}
}
