/*
 * Handles the customer totals response for CustomerManagerActivity. On a successful business
 * result it stores the totals in the activity's holder and then refreshes the channel list
 * strings. A non-success result gets no handling beyond the base class, and failures are left to
 * the base class too.
 */
package com.wellatra.seltelor.customermanager;

import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class CustomerTotalResponseHandler extends
		IJsonHttpResponseHandler {
    final CustomerManagerActivity activity;

	CustomerTotalResponseHandler(CustomerManagerActivity activity, boolean showFailMsgWhenFail) {
		super(showFailMsgWhenFail);
        this.activity = activity;
    }

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (BaseRestUsage.isSuccess(response)) {
			activity.holder.setTotalUserObject(response);
			activity.refreshChannelListStrings();
		}

	}
}
