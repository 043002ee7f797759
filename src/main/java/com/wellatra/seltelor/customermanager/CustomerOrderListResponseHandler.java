/*
 * Handles one page of the customer's order list for CustomerDetailActivity. On a successful
 * business result with a non-empty list, it replaces the adapter data when page_num is 1, appends
 * to it for later pages, and then redraws. Both the success and failure callbacks end by stopping
 * the pull-to-refresh indicator and letting the activity choose its empty view.
 */
package com.wellatra.seltelor.customermanager;

import com.wellatra.seltelor.adapters.CustomerDetailAdapter;
import com.wellatra.seltelor.entities.OrderListItemObject;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.utils.L;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class CustomerOrderListResponseHandler extends
		IJsonHttpResponseHandler {
    final CustomerDetailActivity activity;

	CustomerOrderListResponseHandler(CustomerDetailActivity activity, boolean dismissLoadingWhenSuccess) {
		super(dismissLoadingWhenSuccess);
        this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (BaseRestUsage.isSuccess(response)) {
			L.d("order -> response success :" + response.toString());
			CustomerDetailAdapter adapter = (CustomerDetailAdapter) activity.pullToRefreshListView
					.getRefreshableView().getBaseAdapter();
			List<OrderListItemObject> orderList = activity.holder.parseOrderList(response);

			// A null or empty page leaves the current rows untouched, so an empty later page does
			// not wipe earlier ones.
			if (orderList != null && orderList.size() > 0) {
				L.d("list size:" + orderList.size() + "   "
						+ orderList.get(0).getGoods_title());
				// Example: on page 1 the old rows are cleared before the new ones are added, while
				// on page 2 the new rows are added after the existing ones.
				if (activity.page_num == 1)
					adapter.getDataList().clear();
				adapter.getDataList().addAll(orderList);
				adapter.notifyDataSetChanged();
			}
			// page_num advances after a successful response, even when the page is empty; a
			// response that is not a success, or onFailure, leaves it unchanged.
			activity.page_num++;
		}
		activity.pullToRefreshListView.onRefreshComplete();
		activity.switchEmptyView();

	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		if (errorResponse != null)
			L.d("order -> response failure :" + errorResponse.toString());
		activity.pullToRefreshListView.onRefreshComplete();
		activity.switchEmptyView();
	}
}
