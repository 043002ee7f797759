/*
 * Handles taps on MyTaiCardActivity's material banner. It records a "myQRcode"/"apply" tap
 * statistic, then hands the segue from the response's material to a WebViewNativeMethodController,
 * which opens the matching app page. The response is captured when the listener is built.
 */
package com.wellatra.seltelor.module.v4;

import android.view.View;

import com.wellatra.seltelor.entities.resp.OfflineReceiptResp;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

class MaterialClickListener implements View.OnClickListener {
    final MyTaiCardActivity activity;
    final OfflineReceiptResp response;

    MaterialClickListener(MyTaiCardActivity activity, OfflineReceiptResp response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        IStatistics.getInstance(activity).pageStatistic("myQRcode", "apply", "tap", null);
        GlobalPageSegue segue = response.getMaterial().getSegue();
        new WebViewNativeMethodController(activity, null).segueAppSpecifiedPages(segue);
    }
}
