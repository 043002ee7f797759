package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;
import android.widget.ProgressBar;

class CloseOrderClickListener implements DialogInterface.OnClickListener {
    final SellerOrderAdapter adapter;
    final int position;
    final ProgressBar progressBar;
    CloseOrderClickListener(SellerOrderAdapter sellerOrderAdapter, ProgressBar pb, int i){
        adapter = sellerOrderAdapter;
        progressBar = pb;
        position = i;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Only the negative button closes the order; any other button only dismisses the dialog.
        switch (arg1) {
            case DialogInterface.BUTTON_NEGATIVE:
                adapter.closeOrder(progressBar, position);
                break;
            default:
                break;
        }
        // The dialog is dismissed on every button.
        arg0.dismiss();
    }
}
