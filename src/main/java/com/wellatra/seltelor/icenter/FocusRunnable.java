/*
 * Runnable that hands input focus from one field of BindBankCardActivity to another and raises the
 * soft keyboard.
 */
package com.wellatra.seltelor.icenter;

import android.widget.EditText;

import com.wellatra.seltelor.utils.InputMethodUtil;

/**
 * Moves the focus to the visible panel's field and opens the keyboard.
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
        // Either field may be null: with nothing to clear, focus is only requested; with nothing
        // to focus, the keyboard is not opened.
        if (clearFocusEditTxt != null) clearFocusEditTxt.clearFocus();
        if (focusEditTxt != null) {
            focusEditTxt.requestFocus();
            // Puts the caret after the existing text so typing continues at the end.
            focusEditTxt.setSelection(focusEditTxt.getText().length());
            InputMethodUtil.showSoftInput(activity);
        }
    }
}
