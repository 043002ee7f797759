/*
 * Handles the response to a refresh of the customer list in CustomerManagerActivity. If no user is
 * signed in, it stops both indicators and sets the empty text. On a successful business result it
 * stores the response in the activity's holder and calls refreshResponse. Each failure callback
 * only stops the refresh and load-more indicators. Unlike the load-more handler, it never changes
 * page_num.
 */
package com.wellatra.seltelor.customermanager;

import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class CustomerRefreshResponseHandler extends
		IJsonHttpResponseHandler {

    final CustomerManagerActivity activity;

	CustomerRefreshResponseHandler(CustomerManagerActivity activity, boolean dismissLoadingWhenSuccess) {
		super(dismissLoadingWhenSuccess);
        this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		// The sign-in check runs before the response result is read, so a signed-out session never
		// stores anything in the holder.
		if (!GlobalHolder.getHolder().hasSignIn()) {
			activity.refreshLayout.finishRefreshing();
			activity.refreshLayout.finishLoadmore();
			activity.empty_text.setText("掌柜，您还没有顾客哦！");
			return;
		}
		// A failed business result stops both indicators here; a successful one is passed to
		// refreshResponse().
		if (BaseRestUsage.isSuccess(response)) {
			// setResponse is called before refreshResponse, so the holder already holds the new
			// response when refreshResponse runs.
			activity.holder.setResponse(response);
			activity.refreshResponse();
		} else {
			activity.refreshLayout.finishRefreshing();
			activity.refreshLayout.finishLoadmore();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		activity.refreshLayout.finishRefreshing();
		activity.refreshLayout.finishLoadmore();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		activity.refreshLayout.finishRefreshing();
		activity.refreshLayout.finishLoadmore();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
						  String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		activity.refreshLayout.finishRefreshing();
		activity.refreshLayout.finishLoadmore();
	}
}
