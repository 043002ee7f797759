/*
 * Handler that calls PasswordForgetActivity.refreshSeconds for every message, whatever its what
 * code, on the thread whose looper it was created with.
 */
package com.wellatra.indiana.icenter.settings;

import android.os.Handler;
import android.os.Message;

/**
 * 每秒刷新验证码倒计时
 */
class TimerHandler extends Handler {
    final PasswordForgetActivity activity;

    TimerHandler(PasswordForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshSeconds();
    }
}
