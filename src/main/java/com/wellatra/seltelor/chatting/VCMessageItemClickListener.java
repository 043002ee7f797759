/*
 * Handles taps on message items in a VCMessageActivity. An item with a segue is routed to an
 * in-app page through a WebViewNativeMethodController bound to the activity. Any other item opens
 * its URL in BaseWebViewActivity, with an empty string and 2 as the remaining arguments.
 */
package com.wellatra.seltelor.chatting;

import android.util.Log;

import com.wellatra.seltelor.adapters.NewMessageAdapter;
import com.wellatra.seltelor.webview.BaseWebViewActivity;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class VCMessageItemClickListener implements NewMessageAdapter.OnPushWellatraMsgOnCLicker {

    final VCMessageActivity activity;

    VCMessageItemClickListener(final VCMessageActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(final MultiClickObject object){
        boolean hasSegue;
        hasSegue = object.getSegue() != null;
        // A segue that is not null but is empty still takes the in-app page path, not the URL
        // path.
        if (hasSegue){
            Log.d("hasSegue===>", object.getSegue());
            WebViewNativeMethodController centre = new WebViewNativeMethodController(activity, null);
            centre.segueAppSpecifiedPage(object.getSegue());
        }else{
            BaseWebViewActivity.startActivity(activity, object.getUrl(), "",2);
        }
    }
}
