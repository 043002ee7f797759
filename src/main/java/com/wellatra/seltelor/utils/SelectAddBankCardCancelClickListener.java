/*
 * Click handler that closes the add-bank-card dialog through dismissAddGoodsDialog, without making
 * a selection or recording a statistic.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class SelectAddBankCardCancelClickListener implements View.OnClickListener{
    final SelectAddBankCardDialog dialog;
    SelectAddBankCardCancelClickListener(SelectAddBankCardDialog selectAddBankCardDialog) {
        dialog = selectAddBankCardDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismissAddGoodsDialog();
    }
}
