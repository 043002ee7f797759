/*
 * Timer task that, on each run, posts message 0 to PasswordForgetActivity's static handler and
 * does nothing while that handler is null.
 */
package com.wellatra.indiana.icenter.settings;

import java.util.TimerTask;

/**
 * 验证码倒计时：每秒通知一次界面
 */
class CountdownTask extends TimerTask {
    final PasswordForgetActivity activity;

    CountdownTask(PasswordForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PasswordForgetActivity.handler != null) {
            PasswordForgetActivity.handler.sendEmptyMessage(0);
        }
    }
}
