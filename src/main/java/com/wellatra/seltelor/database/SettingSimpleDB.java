/*
 * Builds the preference key for the night quiet-hours setting per shop from the current user's
 * shop_id, and names the three message sound choices.
 */
package com.wellatra.seltelor.database;

import com.wellatra.seltelor.holders.GlobalHolder;

/**
 * SharedPreferences 的封装,用于存储键值对类的操作
 */
public class SettingSimpleDB extends BaseSimpleDB {
    // 夜间防骚扰设置
    private static final String SETTING_NOTIFY_QUIET_NIGHT = "SETTING_NOTIFY_QUIET_NIGHT_%s";
    public static final int SETTING_NOTIFY_MESSAGE_SOUND_DIDI = 0x1;//默认提示音，
    public static final int SETTING_NOTIFY_MESSAGE_SOUND_CLASSIC = 0x2;//唤呼提示音
    public static final int SETTING_NOTIFY_MESSAGE_SOUND_SANQUAN = 0x3;//三全提示音;


    /**
     * 获取夜间防骚扰设置的 【key】
     */
    public static String getNightAntiHarassmentKey() {
        String id = GlobalHolder.getHolder().getUser().shop_id;
        if (id == null) {
            id = "";
        }
        // A shop_id of "88" gives "SETTING_NOTIFY_QUIET_NIGHT_88". A null id becomes "", so every
        // shop without an id shares "SETTING_NOTIFY_QUIET_NIGHT_".
        return String.format(SETTING_NOTIFY_QUIET_NIGHT, id);
    }
}
