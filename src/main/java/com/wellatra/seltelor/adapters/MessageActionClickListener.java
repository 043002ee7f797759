/*
 * On click, opens the app page named by the action item's segue. A new
 * WebViewNativeMethodController is built for each click, from the message adapter's context and a
 * null second argument.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class MessageActionClickListener implements View.OnClickListener {
    final MDMessageAdapter owner;
    final ActionItem actionItem;

    MessageActionClickListener(MDMessageAdapter owner, ActionItem actionItem) {
        this.owner = owner;
        this.actionItem = actionItem;
    }

    @Override
    public void onClick(View view) {
        // 跳转到指定Segue页面
        new WebViewNativeMethodController(owner.context, null).segueAppSpecifiedPages(actionItem.getAction().getSegue());
    }
}
