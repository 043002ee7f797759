/*
 * Auth-check callback that disregards its peerId, cardNo and indentify arguments and calls
 * requestPreWithdrawals on WithdrawCashActivity, like PreWithdrawalsAuthCallback.
 */
package com.wellatra.seltelor.fortune;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;

class WithdrawCashAuthCallback implements CheckAuthStateTool.CheckAuthCallback {

    final WithdrawCashActivity activity;

    WithdrawCashAuthCallback(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(String peerId, String cardNo, String indentify) {
        activity.requestPreWithdrawals();
    }
}
