/*
 * Handles the reply when a seller agrees to an order-level refund. On success, with a tag
 * identical to the stored OrderInfo, it clears the requesting flag, sets the refund status to "1",
 * hides the progress bar, redraws and toasts. On failure it toasts the server error and always
 * clears the flag and hides the progress bar.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class RefundAgreeResponseHandler extends GsonHttpResponseHandler<String> {
	private final SellerOrderAdapter adapter;
	private final OrderInfo orderInfo;
	private final ProgressBar progressBar;
	RefundAgreeResponseHandler(SellerOrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo, ProgressBar progressBar) {
		super(tag, clazz);
		this.adapter = adapter;
		this.orderInfo = orderInfo;
		this.progressBar = progressBar;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		// Any other tag leaves the order untouched, including its requesting flag and the visible
		// progress bar.
		if (tag == orderInfo) {
			orderInfo.setRequesting(false);
			orderInfo.getRefund_info().setRefund_status("1");
			progressBar.setVisibility(View.INVISIBLE);
			adapter.notifyDataSetChanged();
			ToastUtil.showCenterForBusiness(adapter.context, "同意成功");
		}
	}

	@Override
	public void onFailure(Object tag, String code, String msg) {
		MSG error = new MSG(false, false, false, msg, code);
		ToastUtil.showCenterForServer(adapter.context, error);
		orderInfo.setRequesting(false);
		progressBar.setVisibility(View.INVISIBLE);
	}
}
