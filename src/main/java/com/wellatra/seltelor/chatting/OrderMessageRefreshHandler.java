/*
 * Handles the reply to an OrderMessageActivity refresh. A successful response is parsed by the
 * activity's holder and handed to updateAllData after the pull animation ends.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.entities.OrderMessageObject;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderMessageRefreshHandler extends IJsonHttpResponseHandler {

	final OrderMessageActivity activity;

	OrderMessageRefreshHandler(OrderMessageActivity activity, boolean cache) {
		super(cache);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (BaseRestUsage.isSuccess(response)) {
			List<OrderMessageObject> all = activity.holder.parse(response);
			// Clearing isOver undoes the end-of-list mark that an empty load-more page sets.
			activity.isOver = false;
			activity.listView.onRefreshComplete();
			activity.updateAllData(all);
		}
	}
}
