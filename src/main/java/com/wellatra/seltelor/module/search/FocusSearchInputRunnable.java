/*
 * Posted task that gives the activity's search field focus and then opens the soft keyboard for
 * that field.
 */
package com.wellatra.seltelor.module.search;

import com.wellatra.seltelor.utils.InputMethodUtil;

class FocusSearchInputRunnable implements Runnable {

    final AbstractSearchResultActivity activity;

    FocusSearchInputRunnable(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchEditTxt.requestFocus();
        InputMethodUtil.showSoftInput(activity, activity.searchEditTxt);
    }
}
