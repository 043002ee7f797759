/*
 * Forwards each switch change to NewMsgNotifyActivity.saveNightQuiteSetting with the new checked
 * state, so every toggle is handed on at once.
 */
package com.wellatra.indiana.icenter.settings;

import com.wellatra.indiana.view.SwitchButton;

/**
 * 夜间防打扰的开关
 */
class NightQuiteCheckedListener implements SwitchButton.OnCheckedChangeListener {
    final NewMsgNotifyActivity activity;

    NightQuiteCheckedListener(NewMsgNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        activity.saveNightQuiteSetting(isChecked);
    }
}
