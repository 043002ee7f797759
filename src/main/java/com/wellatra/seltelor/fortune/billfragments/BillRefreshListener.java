/*
 * Drives paging for BillFragment: a refresh resets the shared pageNum to 1, load-more increments
 * it, and both then call requestBill, whose reply reaches BillFragment.refreshUI.
 */
package com.wellatra.seltelor.fortune.billfragments;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

class BillRefreshListener extends RefreshListenerAdapter {
    final BillFragment fragment;

    BillRefreshListener(BillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        fragment.pageNum = 1;
        fragment.requestBill();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // If the reply is empty, BillFragment.refreshUI undoes this increment.
        fragment.pageNum = fragment.pageNum + 1;
        fragment.requestBill();
    }
}
