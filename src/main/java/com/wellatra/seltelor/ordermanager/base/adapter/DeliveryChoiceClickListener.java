/*
 * Handles a two-item choice dialog for delivering a seller order. Item 0 opens the refund-confirm
 * tip dialog. Item 1 either delivers without logistics or opens the logistics delivery flow,
 * chosen by withoutLogistics. The dialog closes after any choice.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.content.DialogInterface;
import android.widget.ProgressBar;

class DeliveryChoiceClickListener implements DialogInterface.OnClickListener {
    final int position;
    final SellerOrderAdapter adapter;
    final ProgressBar progressBar;
    final boolean withoutLogistics;
    DeliveryChoiceClickListener(SellerOrderAdapter sellerOrderAdapter, ProgressBar pb, int position, boolean withoutLogistics){
        adapter = sellerOrderAdapter;
        progressBar = pb;
        this.position = position;
        this.withoutLogistics = withoutLogistics;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Here which is the tapped item index, not a button constant; any index other than 0
            // or 1 only dismisses.
            case 0:
                adapter.showDeliveryConfirmRefundTipDialog(progressBar, position, withoutLogistics);
                break;
            case 1:
                if (withoutLogistics) {//无需物流
                    adapter.withoutLogistics(progressBar, position);
                } else {//有物流
                    adapter.delivery(position);
                }
                break;
        }
        dialog.dismiss();
    }
}
