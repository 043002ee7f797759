/*
 * Delete confirmation handler. Only the positive button calls ProductOperateActivity.delClick, and
 * other buttons run nothing here.
 */
package com.wellatra.seltelor.market;

import android.content.DialogInterface;

class ProductOperateDelDialog implements DialogInterface.OnClickListener {
    final ProductOperateActivity activity;

    ProductOperateDelDialog(ProductOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {//确定
            activity.delClick();
        }
    }
}
