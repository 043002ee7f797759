/*
 * Click handler that passes the tap straight to NewMsgNotifyActivity.requestClearChatData; the
 * clicked view is not inspected.
 */
package com.wellatra.indiana.icenter.settings;

import android.view.View;

/**
 * 清空聊天记录
 */
class ClearChatDataClickListener implements View.OnClickListener {
    final NewMsgNotifyActivity activity;

    ClearChatDataClickListener(NewMsgNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestClearChatData();
    }
}
