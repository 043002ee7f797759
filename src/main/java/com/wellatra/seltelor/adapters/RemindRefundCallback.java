/*
 * Ends a refund reminder request for one order; both outcomes clear the order's in-progress flag,
 * then success shows a confirmation and failure shows the server's message and code.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class RemindRefundCallback extends GsonHttpResponseHandler<String> {
	final OrderAdapter adapter;
	final OrderInfo orderInfo;

	/**
	 * The order comes from orderInfo, not from the request tag.
	 */
	RemindRefundCallback(OrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo) {
		super(tag, clazz);
		this.adapter = adapter;
		this.orderInfo = orderInfo;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		orderInfo.setRequesting(false);
		ToastUtil.showCenterForBusiness(adapter.context, "提醒成功");
	}

	@Override
	public void onFailure(Object tag, String code, String msg) {
		orderInfo.setRequesting(false);
		ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, msg, code));
	}
}
