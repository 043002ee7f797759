/*
 * Runnable that turns off the refresh indicator of the cashier fragment's sf_layout by calling
 * setRefreshing(false).
 */
package com.wellatra.seltelor.home;

class CashierRefreshStopRunnable implements Runnable
{
    final CashierFragment cashierFragment;

    CashierRefreshStopRunnable(CashierFragment cashierFragment)
    {
        this.cashierFragment = cashierFragment;
    }

    @Override
    public void run()
    {
        cashierFragment.sf_layout.setRefreshing(false);
    }
}
