/*
 * Handles the reply to an OrderMessageActivity2 refresh. A successful response is parsed by the
 * activity's holder and stored through holder.save(false, ...). The pull animation then ends and
 * the list is redrawn.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.entities.OrderMessageObject;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderMessageActivity2RefreshHandler extends IJsonHttpResponseHandler {

	final OrderMessageActivity2 activity;

	OrderMessageActivity2RefreshHandler(OrderMessageActivity2 activity, boolean cache) {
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
			activity.holder.save(false, all);

			activity.listView.onRefreshComplete();
			activity.updateAllData();

		}
	}
}
