package com.wellatra.seltelor.ordermanager;

import android.content.Intent;
import android.view.View;

import com.wellatra.seltelor.webview.BaseWebViewActivity;

/**
 * from OrderInfoDetailActivity
 */
class FeeHelpClickListener implements View.OnClickListener {

    final OrderInfoDetailActivity activity;

    FeeHelpClickListener(OrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra("url", activity.orderInfo.getFee_help());
        activity.startActivity(intent);
    }
}
