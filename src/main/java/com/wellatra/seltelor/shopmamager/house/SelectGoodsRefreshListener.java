package com.wellatra.seltelor.shopmamager.house;

import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

/**
 * Pull down reloads from page 1; pull up asks for the page after the last one loaded.
 */
class b_2 implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView> {
    final SelectGoodsNeedMoveActivity_3_0 activity;

    b_2(SelectGoodsNeedMoveActivity_3_0 activity) {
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
