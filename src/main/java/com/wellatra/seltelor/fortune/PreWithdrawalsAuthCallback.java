/*
 * Auth-check callback that ignores its peerId, cardNo and indentify arguments and only triggers
 * WithdrawCashActivity.requestPreWithdrawals.
 */
package com.wellatra.seltelor.fortune;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;

class PreWithdrawalsAuthCallback implements CheckAuthStateTool.CheckAuthCallback {

    final WithdrawCashActivity activity;

    PreWithdrawalsAuthCallback(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(String peerId, String cardNo, String indentify) {
        activity.requestPreWithdrawals();
    }
}
