/*
 * Maps the two pull gestures of the goods list onto the fragment's product request. Pulling down
 * restarts from page 1; pulling up requests again with the page number left unchanged.
 */
package com.wellatra.seltelor.shopmamager;

import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class CloudGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView> {
    final CloudGoodsFragment fragment;

    CloudGoodsRefreshListener(CloudGoodsFragment fg) {
        this.fragment = fg;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // Both fields are written before requestProduct is called, so anything that reads them
        // during that call sees the new flag and page 1.
        fragment.isPullDownToRefresh = true;
        fragment.pageNum = 1;
        fragment.requestProduct();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        fragment.isPullDownToRefresh = false;
        fragment.requestProduct();
    }
}//end class
