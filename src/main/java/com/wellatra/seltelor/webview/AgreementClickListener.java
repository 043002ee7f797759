/*
 * Opens the agreement URL from the activity's saleRightsInfo in a new BaseWebViewActivity, with
 * extras asking that screen to hide its more menu and share button.
 */
package com.wellatra.seltelor.webview;

import android.content.Intent;
import android.view.View;

class AgreementClickListener implements View.OnClickListener {

    final WebViewWithNativeActivity activity;

    AgreementClickListener(WebViewWithNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The URL is read at click time, so saleRightsInfo must be set before the view can be
        // clicked.
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra("url", activity.saleRightsInfo.getAgreement_url());
        intent.putExtra("isHiddenMoreMenu", true);
        intent.putExtra("isHiddenShareBtn", true);
        activity.startActivity(intent);
    }

}
