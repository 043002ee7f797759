/*
 * Opens the adapter's seeAllNum segue through a new WebViewNativeMethodController when the see-all
 * entry is tapped.
 */
package com.wellatra.seltelor.module.earn.adapter;

import android.view.View;

import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

/**
 * 查看全部: opens the page with every period.
 */
class SeeAllClickListener implements View.OnClickListener {

    final GoodsPeriodsGridAdapter adapter;

    SeeAllClickListener(GoodsPeriodsGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The segue is read at click time, so the adapter may replace it after binding; when it is
        // null the tap does nothing.
        if (adapter.seeAllNum != null) {
            new WebViewNativeMethodController(v.getContext(), null).segueAppSpecifiedPages(adapter.seeAllNum);
        }
    }
}
