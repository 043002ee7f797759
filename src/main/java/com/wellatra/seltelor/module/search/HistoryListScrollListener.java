/*
 * Hides the soft keyboard when the user starts a touch scroll of the history list; fling and idle
 * states do nothing.
 */
package com.wellatra.seltelor.module.search;

import android.widget.AbsListView;

import com.wellatra.seltelor.utils.InputMethodUtil;

class HistoryListScrollListener implements AbsListView.OnScrollListener {

    final AbstractSearchResultActivity activity;

    HistoryListScrollListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // Focus stays on the search field while the keyboard is hidden for it.
            activity.searchEditTxt.requestFocus();
            InputMethodUtil.hiddenSoftInput(activity, activity.searchEditTxt);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
