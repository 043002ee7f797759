/*
 * Opens LocalHtmlActivity on the local clause page when its view is tapped, with the
 * WxLoginActivity given at construction as the context.
 */
package com.wellatra.seltelor;

import android.view.View;

import com.wellatra.seltelor.webview.LocalHtmlActivity;
import com.wellatra.seltelor.webview.Model.BaseModel.LocalWebViewData;

/**
 * Opens the user agreement.
 */
class AgreementClickListener implements View.OnClickListener {
    final WxLoginActivity activity;

    AgreementClickListener(WxLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LocalHtmlActivity.startLocalHtmlActivity(activity, LocalWebViewData.TYPE_CLAUSE);
    }
}
