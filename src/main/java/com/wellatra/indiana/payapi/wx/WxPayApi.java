/*
 * Creates one IWXAPI lazily from the application context and returns that same instance on every
 * later call.
 */
package com.wellatra.indiana.payapi.wx;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPayApi {

	private static IWXAPI wxPayApi = null;

	private WxPayApi() {
	}

	public static IWXAPI getInstance(Context context) {
		if (wxPayApi == null) {
			synchronized (WxPayApi.class) {
				if (wxPayApi == null) {
					wxPayApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
				}
			}
		}
		return wxPayApi;
	}
}
