/*
 * Handles confirmation in the refund-type wheel dialog: it stores the chosen type and shows its
 * name. For orders no longer unshipped, it also changes the reason dialog's list. Refund-only
 * removes the AFTER_SHIPMENT_REFUND_REASON_10 entry, and any other type inserts that entry if it
 * is missing. Both branches then call the reason dialog's own select listener as if its first
 * entry had been confirmed.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.adapters.WheelMenuAdapter;
import com.wellatra.seltelor.entities.WheelMenuInfo;
import com.wellatra.seltelor.utils.SelectWheelViewDialog;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.wheelview.adapter.WheelAdapter;

class RefundTypeSelectListener implements SelectWheelViewDialog.OnSelectWheelListener {
    final RequestRefundActivity activity;

    RefundTypeSelectListener(RequestRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void ok(WheelAdapter wheelAdapter, int position, String selectValue) {
        WheelMenuInfo wheelMenuInfo = ((WheelMenuAdapter) wheelAdapter).getItemObject(position);
        if (wheelMenuInfo != null) {
            //设置当前退款类型
            activity.currRefundTypeMenu = wheelMenuInfo;
            activity.refundTypeTxtView.setText(wheelMenuInfo.getName());

            // The new selection's code is compared with REFUND_ONLY's, and any other code takes
            // the return-and-refund branch.
            if (activity.REFUND_ONLY.getCode().equals(activity.currRefundTypeMenu.getCode())) {
                //仅退款
                if (activity.orderInfo.isUnShippedStatus()) {
                    return;
                }

                WheelMenuAdapter wheelMenuAdapter = (WheelMenuAdapter) activity.selectRefundReasonDialog.getWheelAdapter();
                for (WheelMenuInfo menuInfo : wheelMenuAdapter.getWheelMenuInfoList()) {
                    // Entries are matched by name, and only the first match is removed.
                    if (VKConstants.AFTER_SHIPMENT_REFUND_REASON_10.getName().equals(menuInfo.getName())) {
                        //删除不需要退货
                        wheelMenuAdapter.getWheelMenuInfoList().remove(menuInfo);
                        // The same adapter object is set back on the dialog after its list
                        // changes.
                        activity.selectRefundReasonDialog.setWheelAdapter(wheelMenuAdapter);
                        break;
                    }
                }
                // The reason dialog's listener is called with position 0 and
                // AFTER_SHIPMENT_REFUND_REASON_1's name as the selected value.
                activity.selectRefundReasonDialog.getOnSelectWheelListener().ok(activity.selectRefundReasonDialog.getWheelAdapter(), 0, VKConstants.AFTER_SHIPMENT_REFUND_REASON_1.getName());
            } else {
                //退货退款
                if (activity.orderInfo.isUnShippedStatus()) {
                    return;
                }

                WheelMenuAdapter wheelMenuAdapter = (WheelMenuAdapter) activity.selectRefundReasonDialog.getWheelAdapter();
                boolean contains = false;
                // The presence check is by name, so an equal entry built elsewhere also counts as
                // present.
                for (WheelMenuInfo menuInfo : wheelMenuAdapter.getWheelMenuInfoList()) {
                    if (VKConstants.AFTER_SHIPMENT_REFUND_REASON_10.getName().equals(menuInfo.getName())) {
                        contains = true;
                        break;
                    }
                }

                if (!contains) {
                    //添加不需要退货
                    wheelMenuAdapter.getWheelMenuInfoList().add(wheelMenuAdapter.getWheelMenuInfoList().size() - 1, VKConstants.AFTER_SHIPMENT_REFUND_REASON_10);
                    activity.selectRefundReasonDialog.setWheelAdapter(wheelMenuAdapter);
                }
                activity.selectRefundReasonDialog.getOnSelectWheelListener().ok(activity.selectRefundReasonDialog.getWheelAdapter(), 0, VKConstants.AFTER_SHIPMENT_REFUND_REASON_1.getName());
            }
        }
    }
}
