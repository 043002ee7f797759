/*
 * Reloads the branch list through requestBill on each pull-down; load-more is disabled in the
 * activity, so only refresh is handled.
 */
package com.wellatra.seltelor.module.v6;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class OpenBankRefreshListener extends RefreshListenerAdapter {
    final OpenBankActivity activity;

    OpenBankRefreshListener(OpenBankActivity openBankActivity) {
        this.activity = openBankActivity;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        activity.requestBill();
    }
}
