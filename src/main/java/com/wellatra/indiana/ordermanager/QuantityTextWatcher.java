/*
 * Keeps a goods line's quantity in step with its quantity view: each change is written to the
 * CartShopGoods and repeated in the count label.
 */
package com.wellatra.indiana.ordermanager;

import android.widget.TextView;

import com.wellatra.indiana.entities.CartShopGoods;
import com.wellatra.indiana.view.QuantityView;

/**
 * 购买数量改变后写回商品并刷新数量文本
 */
class QuantityTextWatcher implements QuantityView.OnTextWatcherListener {
    final IndianaConfirmOrderActivity activity;
    final CartShopGoods cartShopGoods;
    final TextView goodsCountsTxtView;

    QuantityTextWatcher(IndianaConfirmOrderActivity activity, CartShopGoods cartShopGoods, TextView goodsCountsTxtView) {
        this.activity = activity;
        this.cartShopGoods = cartShopGoods;
        this.goodsCountsTxtView = goodsCountsTxtView;
    }

    @Override
    public void afterTextChanged(String content) {
        cartShopGoods.setSku_quantity(content);
        // The raw text is stored and shown without checks; content "3" sets the quantity to "3"
        // and the label to "x3".
        goodsCountsTxtView.setText("x" + content);
    }
}
