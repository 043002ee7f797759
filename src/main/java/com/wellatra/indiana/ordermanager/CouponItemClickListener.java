/*
 * Reuses DeliveryItemClickListener without changes. A click here stores the chosen entry's id and
 * fee on the order, refreshes the fee and total views and closes the dialog.
 */
package com.wellatra.indiana.ordermanager;

import android.app.AlertDialog;
import android.widget.TextView;

import com.wellatra.indiana.entities.CartShopOrder;
import com.wellatra.indiana.view.MoneyTextView;

class CouponItemClickListener extends DeliveryItemClickListener {

    CouponItemClickListener(IndianaConfirmOrderActivity activity, CartShopOrder cartShopOrder, TextView shipmentTxtView,
            MoneyTextView shopTotalPriceTxtView, AlertDialog dialog) {
        super(activity, cartShopOrder, shipmentTxtView, shopTotalPriceTxtView, dialog);
    }
}
