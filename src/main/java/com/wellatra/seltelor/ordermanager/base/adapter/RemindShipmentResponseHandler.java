/*
 * Reports the result of a buyer's shipment reminder with a fixed success toast, or with a toast
 * built from the server's code and message. It changes no order or list state, so each repeated
 * reminder just shows another toast.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class RemindShipmentResponseHandler extends GsonHttpResponseHandler<String> {
	private final BuyerOrderAdapter adapter;
	RemindShipmentResponseHandler(BuyerOrderAdapter adapter, Object tag, Class<String> clazz) {
		super(tag, clazz);
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		ToastUtil.showCenterForBusiness(adapter.context, "提醒发货成功");
	}

	@Override
	public void onFailure(Object tag, String code, String msg) {
		MSG error = new MSG(false, false, false, msg, code);
		ToastUtil.showCenterForServer(adapter.context, error);
	}
}
