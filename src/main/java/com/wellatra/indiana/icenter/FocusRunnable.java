/*
 * Moves focus between two EditText fields of BindBankCardActivity and opens the soft keyboard when
 * run. Because it is a Runnable, it can be posted to run after the current UI work.
 */
package com.wellatra.indiana.icenter;

import android.widget.EditText;

import com.wellatra.indiana.utils.InputMethodUtil;

/**
 * 切换提现方式后把焦点移到该方式的输入框并弹出键盘
 */
class FocusRunnable implements Runnable {
    final BindBankCardActivity activity;
    final EditText clearFocusEditTxt;
    final EditText focusEditTxt;

    FocusRunnable(BindBankCardActivity activity, EditText clearFocusEditTxt, EditText focusEditTxt) {
        this.activity = activity;
        this.clearFocusEditTxt = clearFocusEditTxt;
        this.focusEditTxt = focusEditTxt;
    }

    @Override
    public void run() {
        // Either field may be null. A null clear target only skips the clearing step, and a null
        // focus target skips both focusing and the keyboard.
        if (clearFocusEditTxt != null) {
            clearFocusEditTxt.clearFocus();
        }
        if (focusEditTxt != null) {
            focusEditTxt.requestFocus();
            // Placing the cursor at the end lets typing continue after any existing text.
            focusEditTxt.setSelection(focusEditTxt.getText().length());
            InputMethodUtil.showSoftInput(activity);
        }
    }
}
