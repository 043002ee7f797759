/*
 * Text watcher that makes any edit in a BindBankCardActivity field rerun the activity's
 * afterTextChangeListener check.
 */
package com.wellatra.seltelor.icenter;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {

    final BindBankCardActivity activity;

    InputTextWatcher(BindBankCardActivity activity) {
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
        // Runs after every change, including ones made through setText, so the check sees the
        // final text.
        activity.afterTextChangeListener();
    }
}
