/*
 * Scrolls the order detail scroll view to the section for the selected tab: position 0 goes to the
 * receiver section, 1 to the product section, and any other position to the order section.
 * Unselecting or reselecting a tab does nothing.
 */
package com.wellatra.seltelor.ordermanager;

import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;

class OrderTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final OrderInfoDetailActivity orderInfoDetailActivity;

    OrderTabSelectedListener(OrderInfoDetailActivity orderInfoDetailActivity) {
        this.orderInfoDetailActivity = orderInfoDetailActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int topMargin;
        LinearLayout selectedLinLay;
        int tabPostion = tab.getPosition();
        if (tabPostion == 0) {
            selectedLinLay = orderInfoDetailActivity.receiverInfoLinLay;
        } else if (tabPostion == 1) {
            selectedLinLay = orderInfoDetailActivity.productInfoLinLay;
        } else {
            selectedLinLay = orderInfoDetailActivity.orderInfoLinLay;
        }
        // The cast throws if the section's layout params are not LinearLayout params; subtracting
        // the top margin keeps that margin in view, e.g. top 400 with margin 20 scrolls to 380.
        topMargin = ((LinearLayout.LayoutParams) selectedLinLay.getLayoutParams()).topMargin;
        int top = selectedLinLay.getTop() - topMargin;
        orderInfoDetailActivity.scrollView.smoothScrollTo(0, top);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
