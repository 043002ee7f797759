/*
 * Saves the voice-prompt setting for the current user's shop each time the SwitchButton is
 * toggled, passing the new checked state to GlobalSimpleDB.
 */
package com.wellatra.seltelor.module.v4;

import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.database.GlobalSimpleDB;

/**
 * 语音提示开关状态监听.
 */
class AssistVoiceSwitchListener
implements SwitchButton.OnCheckedChangeListener {
    final MDSAssistActivity activity;

    AssistVoiceSwitchListener(final MDSAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        GlobalSimpleDB.voiceStateRole(activity, activity.user.shop_id, isChecked);
    }
}
