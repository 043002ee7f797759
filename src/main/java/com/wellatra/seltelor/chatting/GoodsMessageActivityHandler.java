/*
 * JSON response handler tied to a GoodsMessageActivity; it overrides no callbacks, leaving all
 * handling to IJsonHttpResponseHandler.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

class GoodsMessageActivityHandler extends IJsonHttpResponseHandler {

	final GoodsMessageActivity activity;

	 GoodsMessageActivityHandler(GoodsMessageActivity activity) {
		this.activity = activity;
	}
}
