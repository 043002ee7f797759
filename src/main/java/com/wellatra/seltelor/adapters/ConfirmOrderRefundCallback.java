/*
 * Finishes an agree-to-refund request for a whole order in an OrderAdapter row. On success each
 * order detail whose refund info reports isBeConfirmed() is switched to agreed, and the list is
 * refreshed. If the order still holds normal goods, the adapter then goes on to shipping, either
 * without logistics or through delivery. On failure the server message is shown and the row is
 * reset.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class ConfirmOrderRefundCallback extends GsonHttpResponseHandler<String> {
	final OrderAdapter adapter;
	final OrderInfo orderInfo;
	final ProgressBar progressBar;
	final int position;
	final boolean isWithoutLogist;

	ConfirmOrderRefundCallback(OrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo, ProgressBar progressBar, int position, boolean isWithoutLogist) {
		super(tag, clazz);
		this.adapter = adapter;
		this.orderInfo = orderInfo;
		this.progressBar = progressBar;
		this.position = position;
		this.isWithoutLogist = isWithoutLogist;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		orderInfo.setRequesting(false);
		// A null detail list is skipped, and so is any detail without refund info.
		if (orderInfo.getOrder_details() != null) {
			for (OrderDetail detail : orderInfo.getOrder_details()) {
				if (detail.getRefund_info() != null && detail.getRefund_info().isBeConfirmed()) {
					detail.getRefund_info().setAgreedBeRefund();
				}
			}
		}
		progressBar.setVisibility(View.INVISIBLE);
		adapter.notifyDataSetChanged();
		ToastUtil.showCenterForBusiness(adapter.context, "同意退款成功");
		// The follow-up step runs after the refresh and toast; isWithoutLogist, fixed at
		// construction, picks withoutLogistics with the same progress bar or delivery by position.
		if (adapter.isContainNormalGoods(position)) {
			if (isWithoutLogist) {
				adapter.withoutLogistics(progressBar, position);
			} else {
				adapter.delivery(position);
			}
		}
	}

	@Override
	public void onFailure(Object tag, String code, String msg) {
		ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, msg, code));
		orderInfo.setRequesting(false);
		progressBar.setVisibility(View.INVISIBLE);
	}
}
