/*
 * Bridges the generic wheel callback of SelectWheelViewDialog to the cancel-order dialog's own
 * listener, turning the picked wheel position into its WheelMenuInfo entry.
 */
package com.wellatra.seltelor.utils;

import com.wellatra.seltelor.adapters.WheelMenuAdapter;
import com.wellatra.seltelor.entities.WheelMenuInfo;
import com.wellatra.seltelor.view.wheelview.adapter.WheelAdapter;

class CancelReasonWheelListener implements SelectWheelViewDialog.OnSelectWheelListener {
    final CancelOrderReasonDialog dialog;

    CancelReasonWheelListener(CancelOrderReasonDialog cancelorderreasondialog) {
        dialog = cancelorderreasondialog;
    }

    @Override
    public void ok(WheelAdapter wheeladapter, int i, String s) {
        // The adapter must be a WheelMenuAdapter because it is cast without a check. The label s
        // is ignored. Nothing is forwarded when no listener is set or position i yields null.
        if (dialog.onSelectWheelListener != null) {
            WheelMenuInfo wheelmenuinfo = ((WheelMenuAdapter) wheeladapter).getItemObject(i);
            if (wheelmenuinfo != null) {
                dialog.onSelectWheelListener.ok(wheelmenuinfo);
                return;
            }
        }
    }
}
