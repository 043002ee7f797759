/*
 * Older bank card calls built on BaseRestUsage instead of BaseV2RestUsage. Each method posts a
 * bean built by the caller to an /account path without the /v2 prefix.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.BindBankCardObject;
import com.wellatra.indiana.entities.ListBankcardObject;

public class BankRestUsage extends BaseRestUsage {
	private static final String BANKCARD_LIST_RELATIVE_URL = "/account/bankcard";
	private static final String BIND_BANKCARD_RELATIVE_URL = "/account/bindBankcard";

	/**
	 * Both the request object and the loopj handler come from the caller and are passed on
	 * unchanged.
	 */
	public static void list(Context context, ListBankcardObject param, com.loopj.android.http.JsonHttpResponseHandler handler) {
		post(context, BANKCARD_LIST_RELATIVE_URL, param, handler);
	}

	public static void bind(Context context, BindBankCardObject param, com.loopj.android.http.JsonHttpResponseHandler handler) {
		post(context, BIND_BANKCARD_RELATIVE_URL, param, handler);
	}
}
