package com.wellatra.seltelor.ordermanager;

import android.view.View;

import com.wellatra.seltelor.utils.DialogUtil;

/**
 * from OrdersActivistActivity
 */
class RefundNoLongClickListener implements View.OnLongClickListener {

	final OrdersActivistActivity activity;
	
	RefundNoLongClickListener(OrdersActivistActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		DialogUtil.showCopyDialog(activity, activity.refundNoTxtView.getText().toString());
		return false;
	}
}
