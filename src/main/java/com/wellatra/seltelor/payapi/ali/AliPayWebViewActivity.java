/*
 * Opens a payment page in the shared web view screen and closes with a result once the page
 * reaches a given notify URL. startActivityForResult puts both URLs in the intent, and
 * afterInitSetting reads the notify URL into a field. setWebViewClient installs
 * PayReturnWebViewClient, which compares each URL against that field.
 */
package com.wellatra.seltelor.payapi.ali;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatra.seltelor.webview.BaseWebViewActivity;

public class AliPayWebViewActivity extends BaseWebViewActivity {

    private static final String EXTRA_NOTIFY_URL_KEY = "notify_url";

    String notifyUrl;

    /**
     * context must be an Activity, or the cast throws.
     */
    public static void startActivityForResult(Context context, int requestCode, String url, String notifyUrl) {
        Intent intent = new Intent(context, AliPayWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(EXTRA_NOTIFY_URL_KEY, notifyUrl);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void afterInitSetting() {
        super.afterInitSetting();
        notifyUrl = getIntent().getStringExtra(EXTRA_NOTIFY_URL_KEY);
        resetUserAgent();
    }


    @Override
    public void setWebViewClient() {
        getWebview().setWebViewClient(new PayReturnWebViewClient(this));
    }

}
