/*
 * Handles confirmation in the refund-reason wheel dialog: it looks up the chosen menu entry by
 * position, stores it as the activity's current reason and shows its name.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.adapters.WheelMenuAdapter;
import com.wellatra.seltelor.entities.WheelMenuInfo;
import com.wellatra.seltelor.utils.SelectWheelViewDialog;
import com.wellatra.seltelor.view.wheelview.adapter.WheelAdapter;

class RefundReasonSelectListener implements SelectWheelViewDialog.OnSelectWheelListener {

    final RequestRefundActivity activity;

    RefundReasonSelectListener(RequestRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void ok(WheelAdapter wheelAdapter, int position, String selectValue) {
        // The dialog's adapter must be a WheelMenuAdapter, and a null entry at the position leaves
        // the current reason and its text unchanged.
        WheelMenuInfo wheelMenuInfo = ((WheelMenuAdapter) wheelAdapter).getItemObject(position);
        if (wheelMenuInfo != null) {
            //设置当前退款原因
            activity.currRefundReasonMenu = wheelMenuInfo;
            activity.refundReasonTxtView.setText(wheelMenuInfo.getName());
        }
    }
}
