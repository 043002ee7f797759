/*
 * Dialog button handler for deleting a buyer refund entry: the negative button deletes the refund
 * at the stored position, and every button closes the dialog.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;

class DelRefundClickListener implements DialogInterface.OnClickListener {
    final int position;
    final BuyerRefundOrderAdapter adapter;
    DelRefundClickListener(BuyerRefundOrderAdapter buyerRefundOrderAdapter, int position){
        adapter = buyerRefundOrderAdapter;
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                // The position is fixed when the listener is built, so it is the row the dialog
                // was opened for.
                adapter.delRefund(position);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
