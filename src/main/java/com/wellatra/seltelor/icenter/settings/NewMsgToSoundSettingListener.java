/*
 * Click listener for the new message notification screen that opens the sound setting screen,
 * using the held activity as the launching context.
 */
package com.wellatra.seltelor.icenter.settings;

import android.content.Intent;
import android.view.View;

class NewMsgToSoundSettingListener implements View.OnClickListener {
    final NewMsgNotifyActivity activity;

    NewMsgToSoundSettingListener(NewMsgNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳入声音设置
        Intent sound = new Intent(activity, SoundSettingActivity.class);
        activity.startActivity(sound);
    }

}
