/*
 * Exit prompt handler for the goods sort screen. The positive button finishes
 * CategoriesGoodsSortActivity and saves nothing here.
 */
package com.wellatra.seltelor.market;

import android.content.DialogInterface;

/**
 *
 * 商品排序
 *
 */
class CategoriesGoodsSortExitDialog implements DialogInterface.OnClickListener {
    final CategoriesGoodsSortActivity activity;

    CategoriesGoodsSortExitDialog(CategoriesGoodsSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {//"确认"按钮,直接不保存，退出
            activity.finish();
        }
        // Dismiss runs for every button, including after finish, so the dialog is closed on each
        // tap.
        dialog.dismiss();
    }

}
