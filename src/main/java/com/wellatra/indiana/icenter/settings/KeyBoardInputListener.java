/*
 * Types keys into one split box for PasswordEditActivity. When a key makes the text length equal
 * the box count, it shows a progress dialog and sends the text for a payment-password check.
 * Deletes never trigger a check.
 */
package com.wellatra.indiana.icenter.settings;

import com.wellatra.indiana.httpclient.PaymentPasswordRestUsage;
import com.wellatra.indiana.view.CustomKeyBoardView$ClickKeyBoardListener;
import com.wellatra.indiana.view.SplitBoxEditText;

/**
 * 输入当前支付密码，6位输满后校验
 */
class KeyBoardInputListener implements CustomKeyBoardView$ClickKeyBoardListener {
    final PasswordEditActivity activity;
    final SplitBoxEditText splitBoxEditTxt;

    KeyBoardInputListener(PasswordEditActivity activity, SplitBoxEditText splitBoxEditTxt) {
        this.activity = activity;
        this.splitBoxEditTxt = splitBoxEditTxt;
    }

    @Override
    public void changeVaule(String value, boolean isDelete) {
        if (isDelete) {
            splitBoxEditTxt.delLastChar();
        } else {
            splitBoxEditTxt.appendTxt(value);
            String password = splitBoxEditTxt.getText();
            // Equality means the request fires once per fill; removing one digit and typing it
            // again sends another check.
            if (password != null && password.length() == splitBoxEditTxt.getBoxCount()) {
                activity.showProgressDialog();
                PaymentPasswordRestUsage.checkPaymentPassword(activity.REQ_ID_CHECK, activity.getIdentification(), activity, password);
            }
        }
    }
}
