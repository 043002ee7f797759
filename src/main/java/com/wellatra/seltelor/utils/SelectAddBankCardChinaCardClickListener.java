/*
 * Records an "addchinacard" tap statistic for the current page name, reports true to the dialog's
 * selectBankCard callback, then closes the dialog.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.istatistics.IStatistics;

class SelectAddBankCardChinaCardClickListener implements View.OnClickListener {
    final SelectAddBankCardDialog dialog;
    SelectAddBankCardChinaCardClickListener(SelectAddBankCardDialog selectAddBankCardDialog) {
        dialog = selectAddBankCardDialog;
    }
    @Override
    public void onClick(View view) {
        IStatistics.getInstance(dialog.context).pageStatistic(MdSellerApplication.getInstance().getPageName(), "addchinacard", "tap");
        // True marks this choice, while the listener for the other card option passes false.
        dialog.selectBankCard.selectBankCard(true);
        dialog.dismissAddGoodsDialog();
    }
}
