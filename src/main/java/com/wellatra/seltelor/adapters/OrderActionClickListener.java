/*
 * Opens the app page given by the order action's segue on click. Each tap builds its own
 * WebViewNativeMethodController from the order adapter's context, with null as the second
 * argument.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class OrderActionClickListener implements View.OnClickListener{
    final OrderMessageAdapter owner;
    final ActionItem actionItem;

    OrderActionClickListener(OrderMessageAdapter owner, ActionItem actionItem) {
        this.owner = owner;
        this.actionItem = actionItem;
    }

    @Override
    public void onClick(View view) {
        // 跳转到指定Segue页面
        new WebViewNativeMethodController(owner.context, null).segueAppSpecifiedPages(actionItem.getAction().getSegue());
    }
}
