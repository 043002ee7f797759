/*
 * On dialog confirmation asks the refund adapter to delete the refund at the position fixed when
 * the listener was built.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import com.wellatra.indiana.utils.D;

class DeleteRefundDialogListener extends D.CustomHorizontalListener {
    final BuyerRefundOrderAdapter adapter;
    final int position;

    DeleteRefundDialogListener(BuyerRefundOrderAdapter adapter, int position) {
        super(adapter.context);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        adapter.delRefund(position);
    }
}
