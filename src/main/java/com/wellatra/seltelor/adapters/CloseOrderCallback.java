/*
 * Finishes a close-order request for one OrderInfo shown in an OrderAdapter. Both outcomes clear
 * the order's requesting flag and hide the row's progress bar. Success also sets the order status
 * to "2", marks the activity as finished and refreshes the list, sometimes dropping the row.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class CloseOrderCallback extends GsonHttpResponseHandler<String> {
	final OrderAdapter adapter;
	final OrderInfo info;
	final ProgressBar progressBar;

	CloseOrderCallback(OrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo, ProgressBar progressBar) {
		super(tag, clazz);
		this.adapter = adapter;
		this.info = orderInfo;
		this.progressBar = progressBar;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		// Acts only when the reply's tag is this very order object, so a reply tagged with another
		// object leaves this row untouched.
		if (tag == info) {
			info.setRequesting(false);
			progressBar.setVisibility(View.INVISIBLE);
			info.setOrder_status("2");
			info.setActivityFinish(true);
			// The row leaves the list only when the adapter has isLocalRemove set and
			// isActivityCall() is false; otherwise it stays with its new status.
			if (!info.isActivityCall() && adapter.isLocalRemove) {
				adapter.dataList.remove(info);
			}
			adapter.notifyDataSetChanged();
			ToastUtil.showCenterForBusiness(adapter.context, "订单关闭成功");
		}
	}

	@Override
	public void onFailure(Object tag, String errorCode, String errorMsg) {
		// Failure does not check the tag; it shows the server's code and message, then resets the
		// row.
		ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, errorMsg, errorCode));
		info.setRequesting(false);
		progressBar.setVisibility(View.INVISIBLE);
	}
}
