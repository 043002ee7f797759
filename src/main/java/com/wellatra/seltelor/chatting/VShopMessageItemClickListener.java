/*
 * Handles item taps for VShopMessageActivity. An item with a segue that is not null goes to an
 * in-app page through a WebViewNativeMethodController bound to the activity. Otherwise its URL
 * opens in BaseWebViewActivity with null and 2 as the remaining arguments, where
 * VCMessageItemClickListener passes an empty string instead of null.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.adapters.VShopMessageAdapter;
import com.wellatra.seltelor.webview.BaseWebViewActivity;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class VShopMessageItemClickListener implements VShopMessageAdapter.OnPushWellatraMsgOnCLicker {

    final VShopMessageActivity activity;

    VShopMessageItemClickListener(VShopMessageActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(MultiClickObject object) {
        if (object.getSegue() != null){
            WebViewNativeMethodController centre = new WebViewNativeMethodController(activity, null);
            centre.segueAppSpecifiedPage(object.getSegue());
        }else {
            BaseWebViewActivity.startActivity(activity, object.getUrl(), null,2);
        }
    }
}
