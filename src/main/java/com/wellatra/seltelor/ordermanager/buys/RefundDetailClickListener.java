/*
 * Opens the refund detail screen for the order, carrying a given text, and logs the tap.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.Util;

class RefundDetailClickListener implements View.OnClickListener {
    final BuyerOrderInfoDetailActivity activity;
    final String text;

    RefundDetailClickListener( BuyerOrderInfoDetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // The tap is logged even when the text is empty and no screen is opened.
        IStatistics.getInstance(activity).pageStatistic(MdSellerApplication.getInstance().getPageName(),"refund", "tap");
        // The refund screen is started for result with code 203, so its answer returns to this
        // activity's onActivityResult.
        if( !Util.isEmpty(text)) {
            BuyerRefundInfoDetailActivity.startActivityForResult(activity, 203, activity.orderInfo.getOrder_no(), text, activity.orderInfo.getShop_id());
        }
    }
}
