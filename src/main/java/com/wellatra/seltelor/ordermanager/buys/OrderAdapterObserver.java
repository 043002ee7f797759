/*
 * Watches the refund order adapter and checks the first order each time the data changes. A
 * finished or deleted order closes the screen through back(). Otherwise the observer refreshes the
 * status views, stops the countdown, re-initialises the text, unregisters itself and requests the
 * refund info again.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.database.DataSetObserver;

import com.wellatra.seltelor.entities.OrderInfo;

class OrderAdapterObserver extends DataSetObserver {

    final BuyerRefundInfoDetailActivity activity;

    OrderAdapterObserver(BuyerRefundInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        //如果当前订单已经关闭或完成 --- Activity结束
        if (activity.buyerRefundOrderAdapter.getItem(0).isActivityFinish()) {
            activity.back();
        } else if (activity.buyerRefundOrderAdapter.getItem(0).getIsDelete()!=null&&activity.buyerRefundOrderAdapter.getItem(0).getIsDelete()) {
            //已经删除
            activity.back();
        } else {
            //刷新订单状态
            activity.buyerRefundOrderAdapter.switchOrderStatus(null, activity.titleProgressBar, null, activity.bottomBtnLinLay);

            //取消倒计时
            activity.endTimer();

            //初始化
            activity.initTxt();

            //取消监听
            activity.buyerRefundOrderAdapter.unregisterDataSetObserver(this);

            //再次请求订单信息
            activity.requestOrderRefundInfo(false);
        }
    }
}
