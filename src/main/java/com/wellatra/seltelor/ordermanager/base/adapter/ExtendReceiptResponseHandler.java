/*
 * Reports the result of extending a buyer's receipt time, either with a fixed success toast or
 * with the server's code and message as a toast. No order or list state is changed, so the
 * displayed rows stay as they were.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class ExtendReceiptResponseHandler extends GsonHttpResponseHandler<String> {
	private final BuyerOrderAdapter adapter;
	ExtendReceiptResponseHandler(
			BuyerOrderAdapter adapter,
			Object tag,
			Class<String> clazz) {
		super(tag, clazz);
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		ToastUtil.showCenterForBusiness(adapter.context, "已延长收货时间");
	}

	@Override
	public void onFailure(Object tag, String code, String msg) {
		MSG error = new MSG(false, false, false, msg, code);
		ToastUtil.showCenterForServer(adapter.context, error);
	}
}
