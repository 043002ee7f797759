/*
 * Static helper that opens an action URL in BaseWebViewActivity, passing null and 0 for the
 * remaining two arguments.
 */
package com.seltelor.library;

import android.content.Context;

import com.wellatra.seltelor.webview.BaseWebViewActivity;

public class MDAndroidSDK {

    public static void onActionItemClick(Context context, String actionUrl) {
        BaseWebViewActivity.startActivity(context, actionUrl, null, 0);
    }
}
