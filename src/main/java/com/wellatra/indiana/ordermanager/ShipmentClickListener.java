/*
 * Opens the delivery choice dialog for one shop order. It passes the order's delivery list, the
 * fee view and the total view, so a choice made in the dialog can update them.
 */
package com.wellatra.indiana.ordermanager;

import android.view.View;
import android.widget.TextView;

import com.wellatra.indiana.entities.CartShopOrder;
import com.wellatra.indiana.view.MoneyTextView;

/**
 * 选择配送方式
 */
class ShipmentClickListener implements View.OnClickListener {
    final IndianaConfirmOrderActivity activity;
    final CartShopOrder cartShopOrder;
    final TextView shipmentTxtView;
    final MoneyTextView shopTotalPriceTxtView;

    ShipmentClickListener(IndianaConfirmOrderActivity activity, CartShopOrder cartShopOrder, TextView shipmentTxtView,
                          MoneyTextView shopTotalPriceTxtView) {
        this.activity = activity;
        this.cartShopOrder = cartShopOrder;
        this.shipmentTxtView = shipmentTxtView;
        this.shopTotalPriceTxtView = shopTotalPriceTxtView;
    }

    @Override
    public void onClick(View v) {
        // The delivery list is read from the order at click time rather than when the listener is
        // built.
        activity.showSelectDeliveryDialog(cartShopOrder.getDelivery_list(), shipmentTxtView, shopTotalPriceTxtView, cartShopOrder);
    }
}
