/*
 * Keeps a bank card number grouped in blocks of four digits separated by spaces, then lets
 * BindBankCardActivity recompute its save status.
 */
package com.wellatra.indiana.icenter;

import android.text.Editable;
import android.text.TextWatcher;

class BankCardNoTextWatcher implements TextWatcher {
    final BindBankCardActivity activity;

    BankCardNoTextWatcher(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Existing spaces are stripped first, so regrouping still works after an insert or delete
        // in the middle. For example, "1234 56789" becomes the digits "123456789" and then "1234
        // 5678 9".
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // When the grouping differs, the text is rewritten and the cursor is moved to the end. The
        // save check is skipped on this pass and runs only on a pass whose text already matches,
        // such as the one setText triggers if this watcher is attached to bankCardNoEditTxt.
        if (!formatted.toString().equals(s.toString())) {
            activity.bankCardNoEditTxt.setText(formatted.toString());
            activity.bankCardNoEditTxt.setSelection(formatted.length());
            return;
        }
        activity.switchSaveStatus();
    }
}
