/*
 * Handles the buttons of a shop-authentication dialog. The positive button opens a page through
 * the web view controller, using the segue the activity already holds. Any other button starts
 * ShopAuthResultActivity with request code 272. Both branches finish the activity straight
 * afterwards.
 */
package com.wellatra.seltelor.icenter;

import android.content.DialogInterface;

import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

class ShopAuthDialogListener implements DialogInterface.OnClickListener {
    ShopAuthDialogListener(ShopAuthActivity shopAuthActivity) {
        this.shopAuthActivity = shopAuthActivity;
    }

    final ShopAuthActivity shopAuthActivity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            WebViewNativeMethodController controller = new WebViewNativeMethodController(shopAuthActivity, null);
            GlobalPageSegue pageSegue = new GlobalPageSegue();
            // Only the destination is fixed here. The rest of the navigation comes from the
            // activity's segue field, set on the next line.
            pageSegue.setDest("BaseWebViewActivity|ShareWebViewController");
            pageSegue.setSegue(shopAuthActivity.segue);
            controller.segueAppSpecifiedPages(pageSegue);
            shopAuthActivity.finish();
        } else {
            ShopAuthResultActivity.startActivityForResult(shopAuthActivity,
                    272);
                shopAuthActivity.finish();
        }
    }
}
