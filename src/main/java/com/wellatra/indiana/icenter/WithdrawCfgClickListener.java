/*
 * Each withdrawal item gets its own listener bound to its WithdrawalsCFG. A click passes that
 * config and true to switchWihDrawalsView, whichever view was clicked.
 */
package com.wellatra.indiana.icenter;

import android.view.View;

import com.wellatra.indiana.entities.WithdrawalsCFG;

/**
 * 选择提现方式
 */
class WithdrawCfgClickListener implements View.OnClickListener {
    final BindBankCardActivity activity;
    final WithdrawalsCFG cfg;

    WithdrawCfgClickListener(BindBankCardActivity activity, WithdrawalsCFG cfg) {
        this.activity = activity;
        this.cfg = cfg;
    }

    @Override
    public void onClick(View v) {
        activity.switchWihDrawalsView(cfg, true);
    }
}
