/*
 * Callback for CheckAuthStateTool that, once execute runs, starts OfflineSetMoneyActivity from the
 * cashier fragment's activity.
 */
package com.wellatra.seltelor.home;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.module.v2.receipt.OfflineSetMoneyActivity;

class CashierOfflineSetMoneyCallback implements CheckAuthStateTool.CheckAuthCallback
{
    final CashierFragment cashierFragment;

    CashierOfflineSetMoneyCallback(CashierFragment cashierFragment)
    {
        this.cashierFragment = cashierFragment;
    }

    /**
     * The three string arguments play no part in the result.
     */
    @Override
    public void execute(String s, String s1, String s2)
    {
        OfflineSetMoneyActivity.startActivity(cashierFragment.getActivity());
    }
}
