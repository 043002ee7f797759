/*
 * Posted task that focuses the activity's search field and then shows the soft keyboard for it.
 */
package com.wellatra.seltelor.module.search;

import com.wellatra.seltelor.utils.InputMethodUtil;

class ShowSearchInputRunnable implements Runnable {

    final AbstractSearchResultActivity activity;

    ShowSearchInputRunnable(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchEditTxt.requestFocus();
        InputMethodUtil.showSoftInput(activity, activity.searchEditTxt);
    }
}
