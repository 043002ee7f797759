/*
 * Shows the international settlement rates notice from the activity's pre-withdrawal response in a
 * NoticesDialog whose callback only dismisses it. preWithdrawalsResponse must already be set when
 * the click happens, because both getters are called on it.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;

import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.NoticesDialog;

class InternationalRatesClickListener implements View.OnClickListener {

    final WithdrawCashActivity activity;

    InternationalRatesClickListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        /** 国际结算费率 **/
        String title = activity.preWithdrawalsResponse
                .getInternational_rates_title();
        String message = activity.preWithdrawalsResponse
                .getInternational_rates_content();
        // The dialog is skipped only when the content is empty according to Util.isEmpty; an empty
        // title alone does not stop it.
        if (!Util.isEmpty(message)) {
            final NoticesDialog mNoticesDialog = new NoticesDialog(
                    activity, new InternationalRatesDialogCallback(this));
            mNoticesDialog.setTitleAndContent(title, message);
            mNoticesDialog.show();
        }
    }
}
