/*
 * Handles the customer detail response for CustomerDetailActivity. On a successful business result
 * it parses the customer into the activity's shopUserObject, updates the order info, and only then
 * requests the order list. On a failed result or an HTTP failure it stops the pull-to-refresh
 * indicator and lets the activity switch to its empty view.
 */
package com.wellatra.seltelor.customermanager;

import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.utils.L;

import org.apache.http.Header;
import org.json.JSONObject;

class CustomerDetailResponseHandler extends
		IJsonHttpResponseHandler {
    final CustomerDetailActivity activity;

	CustomerDetailResponseHandler(CustomerDetailActivity activity, boolean dismissLoadingWhenSuccess) {
		super(dismissLoadingWhenSuccess);
        this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (BaseRestUsage.isSuccess(response)) {
			L.d("sum -> response:" + response.toString());
			// Order matters: the detail is parsed and stored before the order list is requested,
			// so the order request starts only after a good detail response.
			activity.shopUserObject = activity.holder.parseDetail(response);
			activity.updateOrderInfo();
			activity.requestOrderList();
		} else {
			activity.pullToRefreshListView.onRefreshComplete();
			activity.switchEmptyView();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		if (errorResponse != null)
			L.d("sum -> response failure :" + errorResponse.toString());
		activity.pullToRefreshListView.onRefreshComplete();
		activity.switchEmptyView();
	}

}
