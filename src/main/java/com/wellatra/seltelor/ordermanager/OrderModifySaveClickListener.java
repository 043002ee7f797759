package com.wellatra.seltelor.ordermanager;

import android.view.View;

/**
 * from OrderModifyActivity
 */
class OrderModifySaveClickListener implements View.OnClickListener {

	final OrderModifyActivity activity;
	
	OrderModifySaveClickListener(OrderModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveClick();
	}
}
