/*
 * Applies the server's answer to a seller's refund confirmation. On success, and only when the
 * callback tag is the same OrderInfo this handler was built with, it clears the requesting flag,
 * marks the refund info as agreed, hides the progress bar, redraws the list and toasts. On failure
 * it reports the error, then clears the requesting flag and hides the progress bar whatever the
 * code.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;

class ConfirmRefundResponseHandler extends GsonHttpResponseHandler<String> {
	private final SellerOrderAdapter adapter;
	private final OrderInfo orderInfo;
	private final ProgressBar progressBar;

	ConfirmRefundResponseHandler(
			SellerOrderAdapter adapter,
			Object tag,
			Class<String> clazz,
			OrderInfo orderInfo,
			ProgressBar progressBar
			) {
		super(tag, clazz);
		this.adapter = adapter;
		this.orderInfo = orderInfo;
		this.progressBar = progressBar;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		// This is a reference comparison: a success delivered with any other tag changes nothing,
		// so the requesting flag stays set and the progress bar stays visible.
		if (tag == orderInfo) {
			orderInfo.setRequesting(false);
			orderInfo.getRefund_info().setAgreedBeRefund();
			progressBar.setVisibility(View.INVISIBLE);
			adapter.notifyDataSetChanged();
			ToastUtil.showCenterForBusiness(adapter.context, "确认退款成功");
		}
	}

	@Override
	public void onFailure(Object tag, String code, String msg) {
		// Same split as the address list request: "200016" gets a dialog, every other code gets a
		// toast.
		if ("200016".equals(code)) {
			D.showCustomHorizontal(adapter.context, null, msg, "确定", null, null);
		} else {
			MSG error = new MSG(false, false, false, msg, code);
			ToastUtil.showCenterForServer(adapter.context, error);
		}
		orderInfo.setRequesting(false);
		progressBar.setVisibility(View.INVISIBLE);
	}
}
