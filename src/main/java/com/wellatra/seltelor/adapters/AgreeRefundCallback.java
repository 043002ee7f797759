/*
 * Handles the reply to an agree-refund request for one order. Success sets its refund status to
 * "1". Both outcomes clear the order's requesting flag and hide the progress bar.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class AgreeRefundCallback extends GsonHttpResponseHandler<String> {
	final OrderAdapter adapter;
	final OrderInfo orderInfo;
	final ProgressBar progressBar;

	AgreeRefundCallback(OrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo, ProgressBar progressBar) {
		super(tag, clazz);
		this.adapter = adapter;
		this.orderInfo = orderInfo;
		this.progressBar = progressBar;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		// The tag is compared by identity, so only a reply carrying this very OrderInfo updates
		// it.
		if (tag == orderInfo) {
			orderInfo.setRequesting(false);
			orderInfo.getRefund_info().setRefund_status("1");
			progressBar.setVisibility(View.INVISIBLE);
			// Only success redraws the list, since only it changes the shown refund status.
			adapter.notifyDataSetChanged();
			ToastUtil.showCenterForBusiness(adapter.context, "同意成功");
		}
	}

	@Override
	public void onFailure(Object tag, String code, String msg) {
		ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, msg, code));
		orderInfo.setRequesting(false);
		progressBar.setVisibility(View.INVISIBLE);
	}
}
