/*
 * Handles a successful delete: it flags the order as deleted and removes it from the adapter's
 * dataList unless isActivityCall is true. It then redraws the list and toasts. Failures only toast
 * the server error.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class DeleteOrderResponseHandler extends GsonHttpResponseHandler<String> {
	private final BuyerOrderAdapter adapter;
	private final OrderInfo orderInfo;

	DeleteOrderResponseHandler(BuyerOrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo) {
		super(tag, clazz);
		this.adapter = adapter;
		this.orderInfo = orderInfo;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		this.orderInfo.setIsDelete(true);
		// When isActivityCall is true the order stays in dataList, and only its deleted flag
		// records the change.
		if (!this.orderInfo.isActivityCall()) {
			adapter.dataList.remove(this.orderInfo);
		}
		this.adapter.notifyDataSetChanged();
		ToastUtil.showCenterForBusiness(adapter.context, "订单删除成功");

	}

	@Override
	public void onFailure(Object tag, String code, String msg) {
		MSG error = new MSG(false, false, false, msg, code);
		ToastUtil.showCenterForServer(adapter.context, error);
	}
}
