/*
 * Handles the reply to a GoodsMessageActivity load-more request. A successful response is parsed
 * by the activity's holder and stored through holder.save(true, ...), where the refresh handler
 * passes false. The pull animation then ends and the list is redrawn.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.entities.GoodsMessageObject;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class GoodsMessageLoadMoreHandler extends IJsonHttpResponseHandler {

	final GoodsMessageActivity activity;


	GoodsMessageLoadMoreHandler(GoodsMessageActivity activity, boolean cache) {
		super(cache);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (BaseRestUsage.isSuccess(response)) {
			List<GoodsMessageObject> all = activity.holder.parse(response);

			// An empty page marks the list as finished through isOver, but it is still saved and
			// the list is still redrawn.
			if (all.size() < 1) {
				activity.isOver = true;
			}
			activity.holder.save(true, all);
			activity.listView.onRefreshComplete();
			activity.updateAllData();
		}
	}

	// A business failure or a failed request ends the pull too.
	@Override
	public void onJsonFailure(String response) {
		activity.listView.onRefreshComplete();
	}
}
