/*
 * Receives keys from PasswordSettingActivity's payment-password keyboard and writes them into one
 * split-box field, acting only when the field is exactly full. The activity's position then picks
 * the step: 0 moves to the confirm page, 1 edits an existing password, resets a forgotten one or
 * moves to the short-message page, and 2 submits the new password. Each move installs a new
 * listener bound to the next field, so one instance serves only one field.
 */
package com.wellatra.indiana.icenter.settings;

import android.text.TextUtils;

import com.wellatra.indiana.httpclient.PaymentPasswordRestUsage;
import com.wellatra.indiana.view.CustomKeyBoardView$ClickKeyBoardListener;
import com.wellatra.indiana.view.SplitBoxEditText;

/**
 * 支付密码键盘：填满当前页的输入框后进入下一页，最后一页填满后提交
 */
class ClickKeyBoardListener implements CustomKeyBoardView$ClickKeyBoardListener {
    final PasswordSettingActivity activity;
    final SplitBoxEditText splitBox;

    ClickKeyBoardListener(PasswordSettingActivity activity, SplitBoxEditText splitBox) {
        this.activity = activity;
        this.splitBox = splitBox;
    }

    @Override
    public void changeVaule(String value, boolean isDelete) {
        if (isDelete) {
            splitBox.delLastChar();
            return;
        }
        splitBox.appendTxt(value);
        String text = splitBox.getText();
        // Equality rather than at-least means each fill fires once; deleting a character and
        // retyping it fires again.
        if (text == null || text.length() != splitBox.getBoxCount()) {
            return;
        }
        int position = activity.getPosition();
        if (position == 0) {
            activity.showNext();
            activity.customKeyBoardView.setClickKeyBoardListener(new ClickKeyBoardListener(activity, activity.splitBoxEditTxt_confirm));
        } else if (position == 1) {
            // A non-empty paymentPassword takes priority over forgetPassword, and the confirm
            // field's text is sent with it to the edit request.
            if (!TextUtils.isEmpty(activity.paymentPassword)) {
                // When isSame returns false, no request is sent and the page stays where it is.
                if (activity.isSame()) {
                    activity.showProgressDialog();
                    PaymentPasswordRestUsage.editPaymentPassword(activity.REQ_ID_EDIT_PAYMENT_PASSWORD, activity.getIdentification(),
                            activity, activity.paymentPassword, activity.splitBoxEditTxt_confirm.getText());
                }
            } else if (activity.forgetPassword) {
                if (activity.isSame()) {
                    activity.showProgressDialog();
                    // The reset request carries the id, cardId and code already held by the
                    // activity, along with the confirm field's text.
                    PaymentPasswordRestUsage.forgetPaymentPassword(activity.REQ_ID_FORGET_PAYMENT_PASSWORD, activity.getIdentification(),
                            activity, activity.id, activity.cardId, activity.code, activity.splitBoxEditTxt_confirm.getText());
                }
            } else if (activity.isSame()) {
                activity.showNext();
                activity.customKeyBoardView.setClickKeyBoardListener(new ClickKeyBoardListener(activity, activity.splitBoxEditTxt_shortMsg));
            }
        } else if (position == 2) {
            activity.showProgressDialog();
            // Reads the confirm and short-message fields from the activity, not from this
            // listener's own field.
            PaymentPasswordRestUsage.setPaymentPassword(activity.REQ_ID_SET_PAYMENT_PASSWORD, activity.getIdentification(),
                    activity, activity.splitBoxEditTxt_confirm.getText(), activity.splitBoxEditTxt_shortMsg.getText());
        }
    }
}
