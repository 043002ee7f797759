/*
 * After the auth check passes, opens WithdrawCashActivity for a result with request code 202. It
 * passes the transfer screen's balance, minimum-withdrawal response and entrance type, then
 * finishes the transfer screen.
 */
package com.wellatra.seltelor.fortune;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;

class TransferAuthCallback implements CheckAuthStateTool.CheckAuthCallback {

    final FortuneWithdrawTransferActivity activity;

    TransferAuthCallback(FortuneWithdrawTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(String peerId, String cardNo, String indentify) {
        /** 前往提现操作 **/
        WithdrawCashActivity.startActivityForResult(activity,
                activity.balance, activity.withdrawMinMoneyResponse,
                activity.entranceType, 202);
        activity.finish();
    }
}
