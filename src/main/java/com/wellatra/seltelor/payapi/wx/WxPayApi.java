/*
 * Holds one IWXAPI, created on first request with the context passed at that time and a null app
 * id. Contexts passed on later calls are ignored.
 */
package com.wellatra.seltelor.payapi.wx;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPayApi {
	
	private static IWXAPI wxPayApi = null;
	
	private WxPayApi(  ) {
		
	}

	public static IWXAPI getInstance(Context context) {
		if( wxPayApi == null ) {
			synchronized ( WxPayApi.class ) {
				if( wxPayApi == null ) {
					wxPayApi = WXAPIFactory.createWXAPI( context , null );
				}
			}
		}

	    return wxPayApi;
	}
	
}
