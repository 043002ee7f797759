/*
 * Forwards clicks on the save view to CategoriesEditAttrActivity.saveClick and keeps no state of
 * its own.
 */
package com.wellatra.seltelor.market;

import android.view.View;

/**
 * 保存
 *
 */
class CategoriesEditAttrSaveClick implements View.OnClickListener {
    final CategoriesEditAttrActivity activity;

    CategoriesEditAttrSaveClick(CategoriesEditAttrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveClick();
    }
}
