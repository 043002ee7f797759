package com.wellatra.seltelor.share_sdk.qrcode.Utils;

import android.app.Activity;
import android.net.Uri;

import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.BaseWebViewActivity;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

/**
 * Opens what a scanned code or an app link points to: an "mdapp" link goes to the page its segue
 * names, a web address opens in the app's web screen. Returns false for anything else.
 */
public class ResultUtils {

    public static boolean processResult(Activity activity, String result) {
        if (activity == null || Util.isEmpty(result)) {
            return false;
        }
        String text = result.trim();
        if (text.startsWith("mdapp")) {
            Uri uri = Uri.parse(text);
            WebViewNativeMethodController controller = new WebViewNativeMethodController(activity, null);
            String segue = uri.getQueryParameter("segue");
            if (!Util.isEmpty(segue)) {
                controller.segueAppSpecifiedPage(segue);
                return true;
            }
            GlobalPageSegue globalPageSegue = new GlobalPageSegue();
            globalPageSegue.setDest(uri.getHost());
            return controller.segueAppSpecifiedPages(globalPageSegue);
        }
        if (text.startsWith("http://") || text.startsWith("https://")) {
            BaseWebViewActivity.startActivity(activity, text, null, 0);
            return true;
        }
        return false;
    }
}
