/*
 * Saves the nickname only if it has a non-whitespace character. The text passed to doSave is not
 * trimmed, so leading and trailing spaces are kept.
 */
package com.wellatra.indiana.icenter.settings;

import android.view.View;

/**
 * 保存昵称，空白昵称不保存
 */
class CommitClickListener implements View.OnClickListener {
    final NicknameActivity activity;

    CommitClickListener(NicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.et_nickname.getText().toString().trim().length() > 0) {
            activity.doSave(activity.et_nickname.getText().toString());
        }
    }
}
