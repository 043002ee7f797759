/*
 * Wraps a call to CashierFragment.getHomePop in a Runnable, so it can be scheduled or run later.
 */
package com.wellatra.seltelor.home;

class CashierHomePopRunnable implements Runnable
{
    final CashierFragment cashierFragment;

    CashierHomePopRunnable(CashierFragment cashierFragment)
    {
        this.cashierFragment = cashierFragment;
    }

    @Override
    public void run()
    {
        cashierFragment.getHomePop();
    }
}
