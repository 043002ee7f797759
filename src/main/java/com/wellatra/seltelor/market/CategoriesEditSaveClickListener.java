/*
 * Forwards the save button's click to saveClick on the edit activity, which does all the work.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class CategoriesEditSaveClickListener implements View.OnClickListener {
    final CategoriesEditActivity activity;

    CategoriesEditSaveClickListener(final CategoriesEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveClick();
    }
}
