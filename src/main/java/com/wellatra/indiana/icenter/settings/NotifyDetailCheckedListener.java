/*
 * Forwards each switch change to NewMsgNotifyActivity.saveNotifyDetailSetting with the new checked
 * state, handing on every toggle as it happens.
 */
package com.wellatra.indiana.icenter.settings;

import com.wellatra.indiana.view.SwitchButton;

/**
 * 通知显示消息详情的开关
 */
class NotifyDetailCheckedListener implements SwitchButton.OnCheckedChangeListener {
    final NewMsgNotifyActivity activity;

    NotifyDetailCheckedListener(NewMsgNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        activity.saveNotifyDetailSetting(isChecked);
    }
}
