/*
 * Click listener that dismisses the cashier fragment's redDialog. The field is read at click time,
 * so whichever dialog it holds then is the one closed.
 */
package com.wellatra.seltelor.home;

import android.view.View;

class CashierRedDialogDismissListener implements android.view.View.OnClickListener
{
    final CashierFragment cashierFragment;

    CashierRedDialogDismissListener(CashierFragment cashierFragment)
    {
        this.cashierFragment = cashierFragment;
    }

    @Override
    public void onClick(View view)
    {
        cashierFragment.redDialog.dismiss();
    }
}
