/*
 * Confirmation-dialog handler for a seller confirming an order refund. The negative button
 * forwards the stored position, the row progress bar and the refund flag to the adapter, and every
 * button dismisses the dialog.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;
import android.widget.ProgressBar;

class ConfirmRefundClickListener implements DialogInterface.OnClickListener {
    final int position;
    final SellerOrderAdapter adapter;
    final ProgressBar progressBar;
    /**
     * Passed unchanged to confirmOrderRefund; this class does not read it.
     */
    final boolean refundFlag;

    ConfirmRefundClickListener(SellerOrderAdapter sellerOrderAdapter, ProgressBar pb, int position, boolean flag){
        adapter = sellerOrderAdapter;
        progressBar = pb;
        this.position = position;
        refundFlag = flag;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                adapter.confirmOrderRefund(progressBar, position, refundFlag);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
