/*
 * Opens the material page of a receipt response for OfflineFragment, first recording an apply/tap
 * statistic under the current page name.
 */
package com.wellatra.seltelor.module.v2.receipt;

import android.view.View;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.resp.OfflineReceiptResp;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class MaterialClickListener implements View.OnClickListener {
    final OfflineFragment fragment;
    final OfflineReceiptResp response;

    /**
     * The listener is bound to one response, so a new listener is needed when the response
     * changes.
     */
    MaterialClickListener(OfflineFragment fragment, OfflineReceiptResp response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        IStatistics.getInstance(fragment.getActivity()).pageStatistic(MdSellerApplication.getInstance().getPageName(), "apply", "tap", null);
        // The response and its material must be non-null, because neither is checked before the
        // segue is read.
        new WebViewNativeMethodController(fragment.getActivity(), null).segueAppSpecifiedPages(response.getMaterial().getSegue());
    }
}
