/*
 * Handles the reply to a GoodsMessageActivity refresh. A successful response is parsed by the
 * activity's holder and stored through holder.save(false, ...). The pull animation then ends and
 * the list is redrawn.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.entities.GoodsMessageObject;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class GoodsMessageRefreshHandler extends IJsonHttpResponseHandler {

	final GoodsMessageActivity activity;

	GoodsMessageRefreshHandler(GoodsMessageActivity activity, boolean cache) {
		super(cache);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (BaseRestUsage.isSuccess(response)) {
			List<GoodsMessageObject> all = activity.holder.parse(response);

			// Clearing isOver undoes the end-of-list mark that an empty load-more page sets.
			activity.isOver = false;
			activity.holder.save(false, all);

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
