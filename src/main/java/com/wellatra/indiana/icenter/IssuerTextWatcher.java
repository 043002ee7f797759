/*
 * After each edit of the issuer field, shows the branch name only while Util.isEmpty reports the
 * text as non-empty. It then lets BindBankCardActivity recompute its save status.
 */
package com.wellatra.indiana.icenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.indiana.utils.Util;

class IssuerTextWatcher implements TextWatcher {
    final BindBankCardActivity activity;

    IssuerTextWatcher(BindBankCardActivity activity) {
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
        activity.showOrHiddenBranchName(!Util.isEmpty(s.toString()));
        activity.switchSaveStatus();
    }
}
