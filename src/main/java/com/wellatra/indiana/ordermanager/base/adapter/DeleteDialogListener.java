/*
 * On dialog confirmation asks the order adapter to delete the order at the position fixed when the
 * listener was built.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import com.wellatra.indiana.utils.D;

class DeleteDialogListener extends D.CustomHorizontalListener {
    final BuyerOrderAdapter adapter;
    final int position;

    DeleteDialogListener(BuyerOrderAdapter adapter, int position) {
        super(adapter.context);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        adapter.delOrder(position);
    }
}
