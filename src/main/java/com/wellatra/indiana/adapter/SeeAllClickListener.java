/*
 * Handles a see-all tap in GoodsPeriodsGridAdapter by building a WebViewNativeMethodController on
 * the tapped view's context and asking it to open the app page for the adapter's seeAllNum. A null
 * seeAllNum makes the tap do nothing.
 */
package com.wellatra.indiana.adapter;

import android.view.View;

import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;

final class SeeAllClickListener implements View.OnClickListener {
    final GoodsPeriodsGridAdapter adapter;

    SeeAllClickListener(GoodsPeriodsGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.seeAllNum != null) {
            new WebViewNativeMethodController(view.getContext(), null).segueAppSpecifiedPages(adapter.seeAllNum);
        }
    }
}
