/*
 * Finishes a delete request for one OrderInfo in an OrderAdapter. Only replies tagged with that
 * same order object are handled. Success marks the order deleted, hides the progress bar and drops
 * the order from the list; failure resets the row and shows the server's error.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.ToastUtil;

class DeleteOrderCallback extends GsonHttpResponseHandler<String> {
	final OrderAdapter adapter;
	final OrderInfo info;
	final ProgressBar progressBar;

	DeleteOrderCallback(OrderAdapter adapter, Object tag, Class<String> clazz, OrderInfo orderInfo, ProgressBar progressBar) {
		super(tag, clazz);
		this.adapter = adapter;
		this.info = orderInfo;
		this.progressBar = progressBar;
	}

	@Override
	public void onSuccess(Object tag, String response) {
		if (tag == info) {
			info.setRequesting(false);
			info.setIsDelete(true);
			progressBar.setVisibility(View.INVISIBLE);
			// An order whose isActivityCall() is true stays in the list, only marked deleted;
			// unlike closing, removal here does not depend on isLocalRemove.
			if (!info.isActivityCall()) {
				adapter.dataList.remove(info);
			}
			adapter.notifyDataSetChanged();
			ToastUtil.showCenterForBusiness(adapter.context, "订单删除成功");
		}
	}

	@Override
	public void onFailure(Object tag, String errorCode, String errorMsg) {
		if (tag == info) {
			info.setRequesting(false);
			progressBar.setVisibility(View.INVISIBLE);
			ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, errorMsg, errorCode));
		}
	}
}
