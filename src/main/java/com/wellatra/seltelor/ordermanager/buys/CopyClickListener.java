/*
 * Copies a fixed value to the clipboard on click and confirms with a centred toast.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

import com.wellatra.seltelor.utils.ClipBoardUtil;
import com.wellatra.seltelor.utils.ToastUtil;

class CopyClickListener implements View.OnClickListener {
    final BuyerOrderInfoDetailActivity activity;
    final Object value;

    CopyClickListener( BuyerOrderInfoDetailActivity activity, Object value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        // A null value is copied as an empty string rather than as "null"; any other object is
        // copied through its toString().
        ClipBoardUtil.copy((value == null) ? "" : value.toString(), activity);
        ToastUtil.showCenterForBusiness(activity, "复制成功");
    }
}
