/*
 * Opens PasswordForgetActivity for a result under REQ_ID_SET_PAYMENT_PASSWORD, passing the edit
 * screen's isAuth flag and bank card list to the next screen.
 */
package com.wellatra.indiana.icenter.settings;

import android.view.View;

/**
 * 忘记支付密码：去核实身份
 */
class PayPasswordForgetListener implements View.OnClickListener {
    final PasswordEditActivity activity;

    PayPasswordForgetListener(PasswordEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PasswordForgetActivity.startActivityForResult(activity, activity.REQ_ID_SET_PAYMENT_PASSWORD, activity.isAuth, activity.bankCardList);
    }
}
