/*
 * JSON response handler tied to a GoodsMessageActivity2; it overrides no callbacks, leaving all
 * handling to IJsonHttpResponseHandler.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

class GoodsMessageActivity2Handler extends IJsonHttpResponseHandler {

	final GoodsMessageActivity2 activity;

	 GoodsMessageActivity2Handler(GoodsMessageActivity2 activity) {
		this.activity = activity;
	}
}
