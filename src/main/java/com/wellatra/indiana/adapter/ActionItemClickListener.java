/*
 * Click handler bound to one ActionItem. A tap builds a WebViewNativeMethodController on the
 * clicked view's context and passes it the segue of the item's Action.
 */
package com.wellatra.indiana.adapter;

import android.view.View;

import com.melnerix.library.net.bean.model.ActionItem;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;

final class ActionItemClickListener implements View.OnClickListener {
    final OrderMessageAdapter adapter;
    private final ActionItem actionItem;

    ActionItemClickListener(OrderMessageAdapter adapter, ActionItem actionItem) {
        this.adapter = adapter;
        this.actionItem = actionItem;
    }

    @Override
    public void onClick(View view) {
        // Throws NullPointerException if the item has no Action.
        new WebViewNativeMethodController(view.getContext(), null).segueAppSpecifiedPages(actionItem.getAction().getSegue());
    }
}
