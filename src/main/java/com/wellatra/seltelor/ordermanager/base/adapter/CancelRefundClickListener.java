/*
 * Dialog button handler for cancelling a buyer refund: only the negative button cancels the refund
 * at the stored position, and every button closes the dialog.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;

class CancelRefundClickListener implements DialogInterface.OnClickListener {
    final int position;
    final BuyerRefundOrderAdapter adapter;
    CancelRefundClickListener(BuyerRefundOrderAdapter buyerRefundOrderAdapter, int position){
        adapter = buyerRefundOrderAdapter;
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Positive, neutral and any other value fall through to default and change nothing.
            case DialogInterface.BUTTON_NEGATIVE:
                adapter.cancelRefund(position);
                break;
            default:
                break;
        }
        // Runs after the switch, so the dialog closes whether or not a cancel was started.
        dialog.dismiss();
    }
}
