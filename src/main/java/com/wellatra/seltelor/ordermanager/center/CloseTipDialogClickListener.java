package com.wellatra.seltelor.ordermanager.center;

import android.content.DialogInterface;

import com.wellatra.seltelor.ordermanager.buys.BuyerOrderListActivity;

/**
 * Only the negative button leaves the screen; the others just dismiss.
 */
class CloseTipDialogClickListener implements DialogInterface.OnClickListener {

    final SetupCenterActivity activity;

    CloseTipDialogClickListener(final SetupCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before branching so every button closes the dialog.
        dialog.dismiss();
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                break;
            case DialogInterface.BUTTON_POSITIVE:
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // The negative button is labelled "确定" (abandon payment; "继续支付" is the positive
                // one), so it opens the buyer order list at the pending-payment menu and finishes
                // this screen.
                BuyerOrderListActivity.startActivity(activity, BuyerOrderListActivity.PENDING_PAYMENT_GUIDE_MENU_INDEX);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
