/*
 * Records an "addnotchinacard" tap statistic for the current page name, reports false to the
 * dialog's selectBankCard callback, and then closes the dialog.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.istatistics.IStatistics;

class SelectAddBankCardNoChinaCardClickListener implements View.OnClickListener{
    final SelectAddBankCardDialog dialog;
    SelectAddBankCardNoChinaCardClickListener(SelectAddBankCardDialog selectAddBankCardDialog) {
        dialog = selectAddBankCardDialog;
    }
    @Override
    public void onClick(View view) {
        IStatistics.getInstance(dialog.context).pageStatistic(MdSellerApplication.getInstance().getPageName(), "addnotchinacard", "tap");
        // False is what distinguishes this option from the one that reports true; both close the
        // dialog afterwards.
        dialog.selectBankCard.selectBankCard(false);
        dialog.dismissAddGoodsDialog();
    }
}
