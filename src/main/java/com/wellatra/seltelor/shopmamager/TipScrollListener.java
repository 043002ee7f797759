/*
 * Shows the activity's tip when a touch scroll starts and schedules it to hide after scrolling
 * stops; every scroll callback also lays out the top menu again.
 */
package com.wellatra.seltelor.shopmamager;

import android.widget.AbsListView;

class TipScrollListener implements AbsListView.OnScrollListener {
    final GoodsManagerActivity activity;

    TipScrollListener(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.showTipTxtViewAnim();
        } else if (scrollState == SCROLL_STATE_IDLE) {
            // Removing before reposting keeps one pending hide, so the 1600 ms delay counts from
            // the latest stop.
            activity.pullToRefreshListView.removeCallbacks(activity.hiddenTipTxtViewAnimRunable);
            activity.pullToRefreshListView.postDelayed(activity.hiddenTipTxtViewAnimRunable, 1600);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.layoutTopMenuView();
    }
}
