/*
 * Confirmation-dialog handler for deleting a seller order. The negative button deletes the order
 * at the stored position and passes the row's progress bar on to the adapter. The dialog is
 * dismissed after every button.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;
import android.widget.ProgressBar;

class DeleteOrderClickListener implements DialogInterface.OnClickListener {
    final int position;
    final ProgressBar progressBar;
    final SellerOrderAdapter adapter;
    DeleteOrderClickListener(SellerOrderAdapter sellerOrderAdapter, ProgressBar pb, int position){
        adapter = sellerOrderAdapter;
        progressBar = pb;
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                // Positive, neutral and other values fall to default, so only this button reaches
                // the adapter.
                adapter.deleteOrder(progressBar, position);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
