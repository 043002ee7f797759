/*
 * Callback for CheckAuthStateTool on the cashier home page that opens COfflineSetMoneyActivity
 * when invoked, without using the type, url or appId it receives.
 */
package com.wellatra.seltelor.module.v4;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.module.v4.cashier.COfflineSetMoneyActivity;

class CashierHomeCollectCheckCallback
implements CheckAuthStateTool.CheckAuthCallback {
    final CashierHomeActivity activity;

    CashierHomeCollectCheckCallback(final CashierHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(String type, String url, String appId) {
        COfflineSetMoneyActivity.startActivity(activity);
    }
}
