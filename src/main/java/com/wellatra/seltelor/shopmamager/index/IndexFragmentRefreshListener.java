/*
 * Pull-to-refresh handler for the index fragment's list. A pull down reloads the shop's top goods
 * and its coupon list for the fragment's aid.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.widget.ListView;

import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

/**
 * 刷新的本地监听类.
 */
class IndexFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final IndexFragment outerFragment;

    IndexFragmentRefreshListener(IndexFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The list is emptied before the reload so the fresh results replace the old entries
        // instead of being added after them.
        outerFragment.sortInfoList.clear();
        // The results come back tagged with task id 1001.
        FoundRestUsage.searchSupplierShopGoodsListTops4(1001, outerFragment.getIdentification(), outerFragment.getActivity(), outerFragment.aid, "2", "2", "SupplierMainPage");
        outerFragment.requestCouponCommonList(outerFragment.aid);
    }

    /**
     * Pulling up is ignored; the index list only reloads on pull down.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
