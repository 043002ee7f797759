/*
 * Text watcher that, after each change, passes the field's full current text to
 * PasswordForgetActivity.switchNextBtnStatus; the stored editText reference is not read here.
 */
package com.wellatra.indiana.icenter.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入身份证号或银行卡号后切换下一步按钮的状态
 */
class InputTextWatcher implements TextWatcher {
    final PasswordForgetActivity activity;
    final EditText editText;

    InputTextWatcher(PasswordForgetActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    /**
     * Only the settled text is needed, so the before and during callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.switchNextBtnStatus(s.toString());
    }
}
