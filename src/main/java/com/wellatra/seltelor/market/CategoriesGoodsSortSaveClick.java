/*
 * Forwards clicks on the save view to CategoriesGoodsSortActivity.saveClick and keeps no state of
 * its own.
 */
package com.wellatra.seltelor.market;

import android.view.View;

/**
 * 保存
 *
 */
class CategoriesGoodsSortSaveClick implements View.OnClickListener {
    final CategoriesGoodsSortActivity activity;

    CategoriesGoodsSortSaveClick(CategoriesGoodsSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveClick();
    }

}
