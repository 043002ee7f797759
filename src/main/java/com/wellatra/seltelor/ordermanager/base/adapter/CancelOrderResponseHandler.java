/*
 * Applies a successful order cancellation to the buyer list and toasts. The order is marked
 * closed, and it is dropped from the list when the adapter shows pending-payment orders and the
 * order is not shown in a detail view. The list is then redrawn. Failures only toast the server
 * message.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.VKConstants;

class CancelOrderResponseHandler extends GsonHttpResponseHandler<String> {
	private final BuyerOrderAdapter adapter;
	private final OrderInfo orderInfo;
	
	CancelOrderResponseHandler(BuyerOrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo) {
		super(tag, clazz);
		this.adapter = adapter;
		this.orderInfo = orderInfo;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		orderInfo.setOrderClosedStatus();
		// In any other list, or in a detail view, the closed order stays in dataList so its new
		// status can be displayed.
		if (!orderInfo.isShowInDetail() && VKConstants.PENDING_PAYMENT_GUIDE_MENU.getTypeStr().equals(adapter.buyerOrderStatus)) {
			adapter.dataList.remove(orderInfo);
		}
		adapter.notifyDataSetChanged();
		ToastUtil.showCenterForBusiness(adapter.context, "取消订单成功");
	}

	@Override
	public void onFailure(Object tag, String code, String msg) {
		MSG error = new MSG(false, false, false, msg, code);
		ToastUtil.showCenterForServer(adapter.context, error);
	}
}
