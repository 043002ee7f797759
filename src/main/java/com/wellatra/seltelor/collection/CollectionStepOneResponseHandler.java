/*
 * Handles the server reply to step one's addVirtual request. When BaseRestUsage.isSuccess accepts
 * the reply, it stores the response in the activity's holder and then opens step two, so step two
 * sees the stored data; any other reply does nothing here.
 */
package com.wellatra.seltelor.collection;

import android.content.Intent;

import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class CollectionStepOneResponseHandler extends IJsonHttpResponseHandler {

	final CollecctionStepOneActivity collectionStepOneActivity;

	CollectionStepOneResponseHandler(CollecctionStepOneActivity collectionStepOneActivity) {
		super();
		this.collectionStepOneActivity = collectionStepOneActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (BaseRestUsage.isSuccess(response)) {
			collectionStepOneActivity.holder.setResponse(response);
			//添加成功
			Intent intent = new Intent(collectionStepOneActivity, CollecctionStepTwoActivity.class);
			// Uses the same request code 1537 that step one's onActivityResult checks for results
			// 1793 and 301.
			collectionStepOneActivity.startActivityForResult(intent, 1537);
		}
	}
}
