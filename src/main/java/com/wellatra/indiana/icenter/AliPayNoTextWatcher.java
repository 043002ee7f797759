/*
 * Asks BindBankCardActivity to recompute its save status after every edit of the watched field;
 * the before and during callbacks do nothing.
 */
package com.wellatra.indiana.icenter;

import android.text.Editable;
import android.text.TextWatcher;

class AliPayNoTextWatcher implements TextWatcher {
    final BindBankCardActivity activity;

    AliPayNoTextWatcher(BindBankCardActivity activity) {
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
        activity.switchSaveStatus();
    }
}
