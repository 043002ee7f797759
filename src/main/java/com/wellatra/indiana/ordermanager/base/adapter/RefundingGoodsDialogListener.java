/*
 * On dialog confirmation calls the order adapter's confirmReceipt for the position fixed when the
 * listener was built.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import com.wellatra.indiana.utils.D;

class RefundingGoodsDialogListener extends D.CustomHorizontalListener {
    final BuyerOrderAdapter adapter;
    final int position;

    RefundingGoodsDialogListener(BuyerOrderAdapter adapter, int position) {
        super(adapter.context);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        adapter.confirmReceipt(position);
    }
}
