/*
 * Asks the server whether a given order line may be refunded, after logging the tap.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;

class RefundCheckClickListener implements View.OnClickListener {
    final BuyerOrderInfoDetailActivity activity;
    final OrderDetail detail;

    RefundCheckClickListener( BuyerOrderInfoDetailActivity activity, OrderDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        IStatistics.getInstance(activity).pageStatistic(MdSellerApplication.getInstance().getPageName(),"refund", "tap");
        String goods_id;
        String sku_id;
        // When the detail has no goods id, the wp goods and sku ids are sent instead, and the two
        // ids are always taken from the same source.
        if(detail.isGoodsIdEmpty())
        {
            goods_id = detail.getWp_goods_id();
            sku_id = detail.getWp_sku_id();
        }
        else
        {
            goods_id = detail.getGoods_id();
            sku_id = detail.getSku_id();
        }
        // The clicked detail is stored on the activity before the permission request with code
        // 1004 is issued, along with the order's shop id and order number.
        activity. checkOrderDetail = detail;
        OrderRestUsage.checkRefundPermission(1004, activity.getIdentification(), activity, goods_id,
                activity.orderInfo.getShop_id(), activity.orderInfo.getOrder_no(), sku_id);
    }
}
