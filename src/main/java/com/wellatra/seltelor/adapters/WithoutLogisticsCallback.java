/*
 * Handles the server reply for a request made on one order: success copies the returned
 * auto-finish time, sets the delivery status to "3", clears the requesting flag, hides the
 * spinner, refreshes the list and toasts, while failure shows the server error and clears the same
 * flag and spinner.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class WithoutLogisticsCallback extends GsonHttpResponseHandler<OrderInfo> {
	final OrderAdapter adapter;
	final OrderInfo info;
	final ProgressBar progressBar;

	WithoutLogisticsCallback(OrderAdapter adapter, Object tag, Class<OrderInfo> clazz, OrderInfo orderInfo, ProgressBar progressBar) {
		super(tag, clazz);
		this.adapter = adapter;
		this.info = orderInfo;
		this.progressBar = progressBar;
	}

	@Override
	public void onSuccess(Object tag, OrderInfo response) {
		// The tag is compared by identity with the order this handler was built for; a reply
		// carrying any other tag is ignored entirely, so the spinner and the requesting flag stay
		// as they were.
		if (tag == info) {
			OrderInfo newInfo = response;
			if (newInfo != null) {
				info.setOrder_auto_finish_time(newInfo.getOrder_auto_finish_time());
			}
			info.setRequesting(false);
			progressBar.setVisibility(View.INVISIBLE);
			info.setOrder_delivery_status("3");
			// Runs before notifyDataSetChanged so any change it makes to the order is drawn in the
			// same refresh.
			adapter.switchOrderRefundRejectedIfBeConfirmed(info);
			adapter.notifyDataSetChanged();
			ToastUtil.showCenterForBusiness(adapter.context, "发货成功");
		}
	}

	@Override
	public void onFailure(Object tag, String errorCode, String errorMsg) {
		ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, errorMsg, errorCode));
		info.setRequesting(false);
		progressBar.setVisibility(View.INVISIBLE);
	}
}
