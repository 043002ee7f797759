/*
 * After every edit, passes the whole nickname text, untrimmed, to NicknameActivity.btnStatus. The
 * before and during callbacks do nothing because only the settled text is needed.
 */
package com.wellatra.indiana.icenter.settings;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 昵称改变后切换保存按钮的样式
 */
class NicknameTextWatcher implements TextWatcher {
    final NicknameActivity activity;

    NicknameTextWatcher(NicknameActivity activity) {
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
        activity.btnStatus(s.toString());
    }
}
