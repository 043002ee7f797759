/*
 * Opens a list dialog of three notification sounds and stores the chosen sound's constant in
 * SettingSimpleDB under the sound-type key. The store happens inside the item callback, so each
 * tap saves immediately.
 */
package com.wellatra.indiana.icenter.settings;

import android.content.DialogInterface;
import android.view.View;

import com.wellatra.indiana.database.SettingSimpleDB;
import com.wellatra.indiana.utils.D;

/**
 * 新消息提示音：从三种提示音中选一种
 */
class SoundLayoutClickListener implements View.OnClickListener {
    final NewMsgNotifyActivity activity;

    SoundLayoutClickListener(NewMsgNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        D.show(activity, "提示音", new String[]{"滴滴", "经典", "三全"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The default is didi, so index 0 and any index other than 1 or 2 map to it; for
                // example, 1 maps to classic and 2 to sanquan.
                int soundType = SettingSimpleDB.SETTING_NOTIFY_MESSAGE_SOUND_DIDI;
                if (which == 1) {
                    soundType = SettingSimpleDB.SETTING_NOTIFY_MESSAGE_SOUND_CLASSIC;
                } else if (which == 2) {
                    soundType = SettingSimpleDB.SETTING_NOTIFY_MESSAGE_SOUND_SANQUAN;
                }
                SettingSimpleDB.store(activity, SettingSimpleDB.SETTING_NOTIFY_MESSAGE_SOUND_TYPE, soundType);
            }
        });
    }
}
