/*
 * JSON response handler tied to an OrderMessageActivity2; it overrides no callbacks, leaving all
 * handling to IJsonHttpResponseHandler.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

class OrderMessageActivity2Handler extends IJsonHttpResponseHandler {

	final OrderMessageActivity2 activity;

	 OrderMessageActivity2Handler(OrderMessageActivity2 activity) {
		this.activity = activity;
	}
}
