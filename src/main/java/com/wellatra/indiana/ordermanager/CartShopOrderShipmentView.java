/*
 * Groups one shop order with the views that show its shipping fee and total, so they can be
 * refreshed together when freight results change.
 */
package com.wellatra.indiana.ordermanager;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.entities.CartShopOrder;
import com.wellatra.indiana.view.MoneyTextView;

/**
 * 需要按运费结果刷新的店铺订单视图
 */
class CartShopOrderShipmentView {
    final IndianaConfirmOrderActivity activity;
    /**
     * Only the constructor shown here sets these fields. Unlike activity, they are not final and
     * can be reassigned.
     */
    CartShopOrder order;
    RelativeLayout layout;
    TextView shipmentTxtView;
    MoneyTextView totalPriceView;

    CartShopOrderShipmentView(IndianaConfirmOrderActivity activity, CartShopOrder order, RelativeLayout layout,
                              TextView shipmentTxtView, MoneyTextView totalPriceView) {
        this.activity = activity;
        this.order = order;
        this.layout = layout;
        this.shipmentTxtView = shipmentTxtView;
        this.totalPriceView = totalPriceView;
    }
}
