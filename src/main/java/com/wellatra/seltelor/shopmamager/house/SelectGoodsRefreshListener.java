package com.wellatra.seltelor.shopmamager.house;

import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

/**
 * Pull down reloads from page 1; pull up asks for the page after the last one loaded.
 */
class SelectGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView> {
    final SelectGoodsNeedMoveActivity_3_0 activity;

    SelectGoodsRefreshListener(SelectGoodsNeedMoveActivity_3_0 activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        activity.pageNum = 1;
        activity.requestProduct();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        activity.requestProduct();
    }
}
