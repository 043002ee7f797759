/*
 * When a pull gesture enters the pull-to-refresh state, closes any swipe menu left open in the
 * goods list, so no row stays half-swiped while the list refreshes.
 */
package com.wellatra.seltelor.shopmamager;

import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class CloudGoodsPullEventListener implements PullToRefreshBase.OnPullEventListener<SwipeMenuListView> {
    final CloudGoodsFragment fragment;

    CloudGoodsPullEventListener(CloudGoodsFragment fg) {
        this.fragment = fg;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<SwipeMenuListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        //开始下拉时收起已展开的侧滑菜单
        if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
            refreshView.getRefreshableView().smoothCloseMenu();
        }
    }
}//end class
