/*
 * Handles the delete-confirmation buttons: negative closes the swipe menu open on the list row,
 * and positive deletes the category held in delCategory by its id.
 */
package com.wellatra.seltelor.market;

import android.content.DialogInterface;

class CategoriesDeleteDialogListener implements DialogInterface.OnClickListener {
    final CategoriesActivity activity;

    CategoriesDeleteDialogListener(final CategoriesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {//取消
            activity.pullToRefreshListView.getRefreshableView().smoothCloseMenu();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {//删除
            activity.requestDelCategory(activity.delCategory.getId());
        }
        // The dialog is dismissed for any button, including a neutral one that otherwise does
        // nothing.
        dialog.dismiss();
    }
}
