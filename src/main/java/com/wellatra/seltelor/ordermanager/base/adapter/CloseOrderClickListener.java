/*
 * Confirmation-dialog handler for closing a seller order. The negative button closes the order at
 * the stored position and passes along the row's progress bar, so the adapter's request can drive
 * that bar. Every button dismisses the dialog.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;
import android.widget.ProgressBar;

class CloseOrderClickListener implements DialogInterface.OnClickListener {
    final SellerOrderAdapter adapter;
    final int position;
    final ProgressBar progressBar;
    CloseOrderClickListener(SellerOrderAdapter sellerOrderAdapter, ProgressBar pb, int position){
        adapter = sellerOrderAdapter;
        progressBar = pb;
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                adapter.closeOrder(progressBar, position);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
