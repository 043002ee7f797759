/*
 * Handles the reply to a VShopMessageActivity2 load-more request. A successful response is parsed
 * by the activity's holder and stored through holder.save(true, ...). The pull animation then ends
 * and the list is redrawn.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class VShopMessageActivity2LoadMoreHandler extends IJsonHttpResponseHandler {

	final VShopMessageActivity2 activity;


	VShopMessageActivity2LoadMoreHandler(VShopMessageActivity2 activity, boolean cache) {
		super(cache);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (BaseRestUsage.isSuccess(response)) {

			List<VShopMessageObject> all = activity.holder.parse(response);

			// An empty page marks the list as finished through isOver, but it is still saved and
			// shown.
			if (all.size() < 1) {
				activity.isOver = true;
			}
			activity.holder.save(true, all);

			activity.listView.onRefreshComplete();
			activity.updateAllData();

		}
	}
}
