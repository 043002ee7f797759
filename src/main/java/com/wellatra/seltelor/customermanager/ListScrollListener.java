/*
 * Shows the detail screen's tip text while the user drags the list and hides it 1.6 seconds after
 * scrolling stops. Every scroll event also repositions the top menu.
 */
package com.wellatra.seltelor.customermanager;

import android.widget.AbsListView;

/**
 * 列表滑动
 */
class ListScrollListener implements AbsListView.OnScrollListener {

    final CustomerDetailActivity activity;

    ListScrollListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            activity.showTipTxtViewAnim();
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Removing the pending hide first means only the last stop counts: two stops 1 s apart
            // hide the tip 1.6 s after the second.
            activity.pullToRefreshListView.removeCallbacks(activity.hiddenTipTxtViewAnimRunable);
            activity.pullToRefreshListView.postDelayed(activity.hiddenTipTxtViewAnimRunable, 1600);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.layoutTopMenuView();
    }
}
