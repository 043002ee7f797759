/*
 * Handles pull gestures on the staggered grid. A pull-down restarts paging from the fragment's
 * first page and issues a new request. A pull-up does nothing here.
 */
package com.wellatra.seltelor.module.search;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.staggeredGridView.StaggeredGridView;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<StaggeredGridView> {

    final AbstractSearchResultFragment fragment;

    PullRefreshListener(AbstractSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        fragment.isPullDownToRefresh = true;
        // Paging is reset before requesting, so requestData fetches the first page again instead
        // of the next one.
        fragment.pageNum = fragment.getStartPageNum();
        fragment.requestDataTaskId = fragment.requestData();
    }

    /**
     * Left empty: pull-up loading is driven by LastItemVisibleListener instead.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {

    }

}
