/*
 * Forwards every touch on its view to the consignee activity's closeAddressClick and returns
 * false, leaving the touch unconsumed so the touched view still receives it.
 */
package com.wellatra.seltelor.ordermanager;

import android.view.MotionEvent;
import android.view.View;

class CloseAddressTouchListener2 implements View.OnTouchListener {

    final ModifyConsigneeInfoActivity modifyConsigneeActivity;

    CloseAddressTouchListener2(ModifyConsigneeInfoActivity modifyConsigneeActivity) {
        this.modifyConsigneeActivity = modifyConsigneeActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        modifyConsigneeActivity.closeAddressClick();
        return false;
    }
}
