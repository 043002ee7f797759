/*
 * Handles each key from the custom payment-password keyboard for IndPayPasswordSettingActivity.
 * Keys are written into one split-box field, and the listener acts only once that field holds as
 * many characters as it has boxes. On page 0 a full field starts a password check. On any other
 * page, the activity's position picks the step: positions 0 and 1 advance the view and install a
 * new listener for the next field, and position 2 submits.
 */
package com.wellatra.indiana.icenter.bank;

import com.wellatra.indiana.httpclient.PaymentPasswordRestUsage;
import com.wellatra.indiana.view.CustomKeyBoardView$ClickKeyBoardListener;
import com.wellatra.indiana.view.SplitBoxEditText;

/**
 * 支付密码键盘：输入密码页输满后校验；设置密码时输满一页进入下一页，验证码输满后提交
 */
class PasswordKeyBoardListener implements CustomKeyBoardView$ClickKeyBoardListener {
    final IndPayPasswordSettingActivity activity;
    final SplitBoxEditText splitBox;

    PasswordKeyBoardListener(IndPayPasswordSettingActivity activity, SplitBoxEditText splitBox) {
        this.activity = activity;
        this.splitBox = splitBox;
    }

    @Override
    public void changeVaule(String value, boolean isDelete) {
        // A delete key only removes a character, so it can never complete the field or trigger a
        // request.
        if (isDelete) {
            splitBox.delLastChar();
            return;
        }
        splitBox.appendTxt(value);
        String text = splitBox.getText();
        // Only the key that makes the length exactly equal to the box count goes further; shorter
        // or null text waits for more keys.
        if (text == null || text.length() != splitBox.getBoxCount()) {
            return;
        }
        if (activity.pageIndex == 0) {
            activity.showProgressDialog();
            // The check reads splitBoxEditTxt_input rather than this listener's own field.
            PaymentPasswordRestUsage.checkPaymentPassword(activity.REQ_ID_CHECK_PAYMENT_PASSWORD, activity.getIdentification(),
                    activity, activity.splitBoxEditTxt_input.getText());
        } else {
            int currentIndex = activity.getPosition();
            if (currentIndex == 0) {
                activity.showNext();
                // The new listener, bound to the confirm field, replaces this one, so later keys
                // stop going to the field just filled.
                activity.customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(activity, activity.splitBoxEditTxt_confirm));
            } else if (currentIndex == 1) {
                activity.showNext();
                activity.customKeyBoardView.setClickKeyBoardListener(new PasswordKeyBoardListener(activity, activity.splitBoxEditTxt_shortMsg));
            } else if (currentIndex == 2) {
                activity.showProgressDialog();
                PaymentPasswordRestUsage.setPaymentPassword(activity.REQ_ID_SET_PAYMENT_PASSWORD, activity.getIdentification(),
                        activity, activity.splitBoxEditTxt_confirm.getText(), activity.splitBoxEditTxt_shortMsg.getText());
            }
        }
    }
}
