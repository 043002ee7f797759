/*
 * Passes the split box's text to PasswordForgetActivity.switchNextBtnStatus after every change;
 * this is the same method InputTextWatcher calls.
 */
package com.wellatra.indiana.icenter.settings;

import com.wellatra.indiana.view.SplitBoxEditText;

/**
 * 输入短信验证码后切换下一步按钮的状态
 */
class SplitBoxTextWatcher implements SplitBoxEditText.OnTextWatcherListener {
    final PasswordForgetActivity activity;

    SplitBoxTextWatcher(PasswordForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(String text) {
        activity.switchNextBtnStatus(text);
    }
}
