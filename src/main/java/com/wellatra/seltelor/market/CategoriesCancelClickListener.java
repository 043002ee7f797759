/*
 * Closes the activity's add-category dialog on click. It only dismisses, so the field that holds
 * the dialog still points to it afterwards.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class CategoriesCancelClickListener implements View.OnClickListener {
    final CategoriesActivity activity;

    CategoriesCancelClickListener(final CategoriesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addCategoryDialog.dismiss();
    }
}
