/*
 * Pull-to-refresh handler for the staggered goods grid. Both directions call the fragment's
 * requestGoods; only a pull down resets paging first.
 */
package com.wellatra.seltelor.shopmamager.index;

import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.staggeredGridView.StaggeredGridView;

class ShopDistribBuyRefreshListener implements PullToRefreshBase.OnRefreshListener2<StaggeredGridView> {

    final ShopDistribBuyFragment outerFragment;

    ShopDistribBuyRefreshListener(ShopDistribBuyFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        // Pulling down restarts from page 1, so the reload begins at the first page.
        outerFragment.pageNum = 1;
        outerFragment.requestGoods();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        // Pulling up leaves pageNum unchanged; moving it forward is up to the fragment.
        outerFragment.requestGoods();
    }
}
