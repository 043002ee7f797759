/*
 * Keeps a shop order's buyer remark in step with its input field by copying the field's text into
 * the CartShopOrder after each edit.
 */
package com.wellatra.indiana.ordermanager;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.indiana.entities.CartShopOrder;

/**
 * 买家留言随输入写回订单
 */
class BuyerRemarkWatcher implements TextWatcher {
    final IndianaConfirmOrderActivity activity;
    final CartShopOrder cartShopOrder;

    BuyerRemarkWatcher(IndianaConfirmOrderActivity activity, CartShopOrder cartShopOrder) {
        this.activity = activity;
        this.cartShopOrder = cartShopOrder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is stored on every change, so the order holds the latest content,
        // including an empty string after the field is cleared.
        cartShopOrder.setRemark(s.toString());
    }
}
