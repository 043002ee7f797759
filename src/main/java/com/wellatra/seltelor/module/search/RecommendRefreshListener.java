/*
 * Connects the recommendation list's pull-to-refresh to the fragment. A header pull re-sends the
 * recommendation request, and refreshUI ends the refresh when the reply arrives; footer pulls do
 * nothing.
 */
package com.wellatra.seltelor.module.search;

import com.wellatra.seltelor.view.UIComponent.ExRecyclerView.ExRecyclerView;

/**
 * 推荐商品刷新 listener
 */
class RecommendRefreshListener implements ExRecyclerView.OnRefreshListener {

    final GlobalSearchResultFragment fragment;

    RecommendRefreshListener(GlobalSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh() {
        fragment.requestSearchRecommend();
    }

    @Override
    public void onFooterRefresh() {
        //ignore
    }
}
