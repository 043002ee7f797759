/*
 * Handles a tap in the delivery choice list. The chosen OrderFreightBalance's id and fee are
 * written to the shop order, the fee label and shop total are redrawn, and the dialog closes.
 */
package com.wellatra.indiana.ordermanager;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellatra.indiana.entities.CartShopOrder;
import com.wellatra.indiana.entities.OrderFreightBalance;
import com.wellatra.indiana.view.MoneyTextView;

/**
 * 选中一种配送后写回订单的配送和运费，刷新运费与合计，关闭对话框
 */
class DeliveryItemClickListener implements AdapterView.OnItemClickListener {
    final IndianaConfirmOrderActivity activity;
    final CartShopOrder cartShopOrder;
    final TextView shipmentTxtView;
    final MoneyTextView shopTotalPriceTxtView;
    final AlertDialog dialog;

    DeliveryItemClickListener(IndianaConfirmOrderActivity activity, CartShopOrder cartShopOrder, TextView shipmentTxtView,
            MoneyTextView shopTotalPriceTxtView, AlertDialog dialog) {
        this.activity = activity;
        this.cartShopOrder = cartShopOrder;
        this.shipmentTxtView = shipmentTxtView;
        this.shopTotalPriceTxtView = shopTotalPriceTxtView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be OrderFreightBalance; a null item skips the update but still
        // closes the dialog.
        OrderFreightBalance deliveryInfo = (OrderFreightBalance) parent.getAdapter().getItem(position);
        if (deliveryInfo != null) {
            cartShopOrder.setDelivery_id(deliveryInfo.getId());
            cartShopOrder.setOrder_freight_balance(deliveryInfo.getFee());
            // The label is read back from the order after the new fee is set, so it shows the new
            // choice; the activity then recalculates the shop total from the same updated order.
            shipmentTxtView.setText(cartShopOrder.getShowFreightBalanceTxt());
            activity.reCalTotalPriceAndSetView(shopTotalPriceTxtView, cartShopOrder);
        }
        // Kept outside the null check so every tap closes the dialog.
        dialog.dismiss();
    }
}
