/*
 * Handles the response to a load-more request of the customer list in CustomerManagerActivity.
 * When no user is signed in, it stops both refresh indicators and sets the empty text. On a
 * successful business result it stores the response in the activity's holder and calls
 * loadMoreResponse; otherwise, and on each failure callback, it stops both indicators. On a
 * non-success result and on the string failure callback it also steps page_num back, but not below
 * 1.
 */
package com.wellatra.seltelor.customermanager;

import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class CustomerLoadMoreResponseHandler extends
		IJsonHttpResponseHandler {
    final CustomerManagerActivity activity;

    CustomerLoadMoreResponseHandler(CustomerManagerActivity activity, boolean dismissLoadingWhenSuccess) {
		super(dismissLoadingWhenSuccess);
        this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		// The sign-in check comes before the result check, so a signed-out session never reaches
		// the holder and leaves page_num unchanged.
		if (!GlobalHolder.getHolder().hasSignIn()) {
			activity.refreshLayout.finishRefreshing();
			activity.refreshLayout.finishLoadmore();
			activity.empty_text.setText("掌柜，您还没有顾客哦！");
			return;
		}
		// Example: on a non-success result, a page_num of 3 becomes 2, while a page_num of 1 stays
		// 1.
		if (BaseRestUsage.isSuccess(response)) {
			activity.adapter.notifyDataSetChanged();
			activity.holder.setResponse(response);
			activity.loadMoreResponse();
		} else {
			// The page was not loaded, so the next load-more asks for it again.
			if (activity.page_num > 1) activity.page_num--;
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
	public void onFailure(int statusCode, Header[] headers, String responseString,
						  Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		// Every failure arrives here (the JSON overloads above are called from it), so the page
		// is taken back once.
		if (activity.page_num > 1) activity.page_num--;
		activity.refreshLayout.finishRefreshing();
		activity.refreshLayout.finishLoadmore();
	}
}
