/*
 * Click handler for CategoriesEditAttrActivity's exit prompt. The negative button finishes the
 * whole activity, and every other button only dismisses the dialog.
 */
package com.wellatra.seltelor.market;

import android.content.DialogInterface;

/**
 * 电商-编辑产品属性
 *电商-退出提示
 */
class CategoriesEditAttrExitDialog implements DialogInterface.OnClickListener {
    final CategoriesEditAttrActivity activity;

    CategoriesEditAttrExitDialog(CategoriesEditAttrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {//"取消"按钮点击
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }

}
