/*
 * Focuses the add-category field and then shows the soft keyboard for it when run; focus comes
 * first because the input method works with the focused view.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.utils.InputMethodUtil;

class CategoriesShowSoftInputRunnable implements Runnable {
    final CategoriesActivity activity;

    CategoriesShowSoftInputRunnable(final CategoriesActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.categoryAddEditTxt.requestFocus();
        InputMethodUtil.showSoftInput(activity, activity.categoryAddEditTxt);
    }
}
