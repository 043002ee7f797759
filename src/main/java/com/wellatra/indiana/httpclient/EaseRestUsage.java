/*
 * Holds a bank-card list path and a single upload method that takes a bank-card list object and a
 * JSON handler but contains no statements.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.wellatra.indiana.entities.ListBankcardObject;

/**
 * http client methods for Bank related calls.
 */
public class EaseRestUsage extends BaseRestUsage {

    private static final String BANKCARD_LIST_RELATIVE_URL = "/account/bankcard";

    // Does nothing.
    public static void upload_image_oss(Context context, ListBankcardObject listBankcard, JsonHttpResponseHandler responseHandler) {
    }
}
