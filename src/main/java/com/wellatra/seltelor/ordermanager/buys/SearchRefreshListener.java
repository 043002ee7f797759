/*
 * Pull-to-refresh handler for the search results: pulling down resets the fragment to page 1
 * before searching again, while pulling up searches for more with the current page.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.widget.ListView;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BuyerOrderSearchFragment fragment;

    SearchRefreshListener(BuyerOrderSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        //刷新
        fragment.pageNum = 1;
        fragment.searchDtaRequest();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        //加载更多
        fragment.searchDtaRequest();
    }
}
