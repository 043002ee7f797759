/*
 * Finishes a refund confirmation for a single OrderInfo. Success marks its refund info agreed and
 * refreshes the list, and failure shows the server reply. Both paths clear the requesting flag and
 * hide the progress bar.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;

class ConfirmRefundCallback extends GsonHttpResponseHandler<String> {
	final OrderAdapter adapter;
	final OrderInfo orderInfo;
	final ProgressBar progressBar;

	ConfirmRefundCallback(OrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo, ProgressBar progressBar) {
		super(tag, clazz);
		this.adapter = adapter;
		this.orderInfo = orderInfo;
		this.progressBar = progressBar;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		// Ignored unless the reply tag is this same order object.
		if (tag == orderInfo) {
			orderInfo.setRequesting(false);
			// Precondition: the order carries refund info at this point, since the result of
			// getRefund_info() is used without a null check.
			orderInfo.getRefund_info().setAgreedBeRefund();
			progressBar.setVisibility(View.INVISIBLE);
			adapter.notifyDataSetChanged();
			ToastUtil.showCenterForBusiness(adapter.context, "确认退款成功");
		}
	}

	@Override
	public void onFailure(Object tag, String code, String msg) {
		// Error code 200016 gets a dialog with a single confirm button holding the server message
		// instead of a toast; every other code goes to the server toast.
		if ("200016".equals(code)) {
			D.showCustomHorizontal(adapter.context, null, msg, "确定", null, null);
		} else {
			ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, msg, code));
		}
		orderInfo.setRequesting(false);
		progressBar.setVisibility(View.INVISIBLE);
	}
}
