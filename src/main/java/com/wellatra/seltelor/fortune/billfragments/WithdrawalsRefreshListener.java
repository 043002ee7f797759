/*
 * Drives paging for BillFlowWithdrawalsFragment: a refresh sets pageNum to 1, load-more increments
 * it, and both call requestWithdrawal. The fragment's refreshUI rolls pageNum back when the page
 * comes back empty.
 */
package com.wellatra.seltelor.fortune.billfragments;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

class WithdrawalsRefreshListener extends RefreshListenerAdapter {
    final BillFlowWithdrawalsFragment fragment;

    WithdrawalsRefreshListener(BillFlowWithdrawalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        fragment.pageNum = 1;
        fragment.requestWithdrawal();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        fragment.pageNum = fragment.pageNum + 1;
        fragment.requestWithdrawal();
    }
}
