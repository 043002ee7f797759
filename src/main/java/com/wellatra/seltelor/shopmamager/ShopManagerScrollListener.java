/*
 * Shows the tip text while the user drags the list and hides it after scrolling stops. It also
 * re-lays the top menu on every scroll callback.
 */
package com.wellatra.seltelor.shopmamager;

import android.widget.AbsListView;

class ShopManagerScrollListener implements AbsListView.OnScrollListener {
    final ShopManagerActivity activity;

    ShopManagerScrollListener(ShopManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // 表示列表正在滚动 
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            activity.showTipTxtViewAnim();
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Removing the pending hide before posting a new one leaves one hide queued. Each idle
            // state restarts the 1600 ms wait: going idle again 1000 ms later pushes the hide to
            // 2600 ms after the first idle.
            activity.pullToRefreshListView.removeCallbacks(activity.hiddenTipTxtViewAnimRunable);
            activity.pullToRefreshListView.postDelayed(activity.hiddenTipTxtViewAnimRunable, 1600);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        activity.layoutTopMenuView();
    }
}//end class
