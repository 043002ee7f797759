/*
 * Adjusts the withdraw amount field as the user types. Empty text drops the size to 15, non-empty
 * text is enlarged to 30, and a positive parsed amount enables the OK button and gives it its
 * normal background.
 */
package com.wellatra.seltelor.fortune;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

class WithdrawAmountTextWatcher implements TextWatcher {

    final WithdrawCashActivity activity;

    WithdrawAmountTextWatcher(WithdrawCashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This covers both null and empty text; returning here skips the size check and the parse.
        if (s == null || 0 >= s.length()) {
            activity.withdrawCashEditTxt.setTextSize(15);
            return;
        }
        // getTextSize is in pixels, so the check compares pixels against 30sp converted to pixels.
        if (activity.withdrawCashEditTxt.getTextSize() < Util.sp2px(activity, 30)) {
            activity.withdrawCashEditTxt.setTextSize(30);
        }
        // Text that is not a number, such as a lone ".", throws NumberFormatException and is only
        // logged. Zero or negative values also leave the button as it was, since this watcher only
        // enables it.
        try {
            if (0 < Double.valueOf(String.valueOf(s))) {
                activity.okBtn.setEnabled(true);
                activity.okBtn.setBackgroundResource(R.drawable.common_button_background);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
