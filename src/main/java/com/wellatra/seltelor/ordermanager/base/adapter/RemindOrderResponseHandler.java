/*
 * Clears an order's requesting flag when a seller's remind request finishes, on success and
 * failure alike. It then shows a success toast or the server's error.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class RemindOrderResponseHandler extends GsonHttpResponseHandler<String> {
	private final SellerOrderAdapter adapter;
	private final OrderInfo orderInfo;

	
	RemindOrderResponseHandler(SellerOrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo) {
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
		// Clearing the flag here as well as in onSuccess means no completed request leaves it set.
		orderInfo.setRequesting(false);
		MSG error = new MSG(false, false, false, msg, code);
		ToastUtil.showCenterForServer(adapter.context, error);
	}
}
