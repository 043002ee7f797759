/*
 * When run, asks the order detail activity to set the indicator on its own order tab layout,
 * passing 30 and 30 as the two values.
 */
package com.wellatra.seltelor.ordermanager;

class IndicatorRunnable implements Runnable {

    final OrderInfoDetailActivity orderInfoDetailActivity;

    IndicatorRunnable(OrderInfoDetailActivity orderInfoDetailActivity) {
        this.orderInfoDetailActivity = orderInfoDetailActivity;
    }

    @Override
    public void run() {
        orderInfoDetailActivity.setIndicator(orderInfoDetailActivity.orderTabLayout, 30, 30);
    }
}
