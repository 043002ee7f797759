/*
 * JSON response handler tied to an OrderMessageActivity; it overrides no callbacks, leaving all
 * handling to IJsonHttpResponseHandler.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

class OrderMessageActivityHandler extends IJsonHttpResponseHandler {

	final OrderMessageActivity activity;

	OrderMessageActivityHandler(OrderMessageActivity activity) {
		this.activity = activity;
	}
}
