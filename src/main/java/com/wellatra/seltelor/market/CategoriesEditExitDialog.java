/*
 * Click handler for CategoriesEditActivity's exit prompt. The negative button finishes the whole
 * activity, and every other button only dismisses the dialog.
 */
package com.wellatra.seltelor.market;

import android.content.DialogInterface;

/**
 *
 * 电商-编辑自营商品分类
 *电商-退出提示
 */
class CategoriesEditExitDialog implements DialogInterface.OnClickListener {
    final CategoriesEditActivity activity;

    CategoriesEditExitDialog(CategoriesEditActivity activity) {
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
