/*
 * On dialog confirmation asks the refund adapter to cancel the refund at the position fixed when
 * the listener was built.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import com.wellatra.indiana.utils.D;

class CancelRefundDialogListener extends D.CustomHorizontalListener {
    final BuyerRefundOrderAdapter adapter;
    final int position;

    CancelRefundDialogListener(BuyerRefundOrderAdapter adapter, int position) {
        super(adapter.context);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        adapter.cancelRefund(position);
    }
}
