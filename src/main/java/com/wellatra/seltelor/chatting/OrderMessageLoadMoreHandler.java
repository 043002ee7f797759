/*
 * Handles the reply to an OrderMessageActivity load-more request. A successful response is parsed
 * by the activity's holder and handed straight to updateAllData once the pull ends, with no
 * holder.save step such as the goods message handlers use.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.entities.OrderMessageObject;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderMessageLoadMoreHandler extends IJsonHttpResponseHandler {

	final OrderMessageActivity activity;

	OrderMessageLoadMoreHandler(OrderMessageActivity activity, boolean cache) {
		super(cache);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (BaseRestUsage.isSuccess(response)) {

			List<OrderMessageObject> all = activity.holder.parse(response);

			// An empty page sets isOver and is still passed on to updateAllData.
			if (all.size() < 1) {
				activity.isOver = true;
			}

			activity.listView.onRefreshComplete();
			activity.updateAllData(all);

		}
	}
}
