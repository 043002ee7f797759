/*
 * Shows the soft keyboard for the edit activity's category field when run; unlike the add variant,
 * it does not request focus first.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.utils.InputMethodUtil;

class CategoriesEditShowSoftInputRunnable implements Runnable {
    final CategoriesEditActivity activity;

    CategoriesEditShowSoftInputRunnable(final CategoriesEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodUtil.showSoftInput(activity, activity.categoryEditTxt);
    }
}
