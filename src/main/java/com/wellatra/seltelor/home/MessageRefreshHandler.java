/*
 * HTTP response handler for a message refresh request issued by VDNewMainActivity. On a successful
 * response it parses the refreshed messages, writes them to the local database and then asks the
 * activity to recount unread messages. The loading flag and task id go straight to the base
 * handler.
 */
package com.wellatra.seltelor.home;

import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.holders.RefreshMessageHolder;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class MessageRefreshHandler extends IJsonHttpResponseHandler {

	final VDNewMainActivity activity;

	MessageRefreshHandler(VDNewMainActivity activity, boolean loading, int taskId) {
		super(loading, taskId);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// The base handler runs first so its own success handling for the loading flag and task id
		// still takes place.
		super.onSuccess(statusCode, headers, response);
		// A response that BaseRestUsage does not mark as successful is ignored: nothing is stored
		// and the unread count is not requested.
		if (BaseRestUsage.isSuccess(response)) {
			List<RefreshMessageObject> list = RefreshMessageHolder.getHolder().parseRefreshResponse(response);
			new RefreshMessageOperation().updateDataList(list);
			// Runs after updateDataList, so the unread count is requested once the refreshed list
			// has been handed to the database.
			activity.requestUnReadSumCount();
		}
	}
}
