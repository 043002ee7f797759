/*
 * Holds notification setting keys and sound type codes, and decides whether quiet-night mode
 * applies now. The quiet-night switch is stored per shop under a key built from the current user's
 * shop_id. isAntiHarassment reads that switch first and checks the current time only when it is
 * on.
 */
package com.wellatra.indiana.database;

import android.content.Context;

import com.wellatra.indiana.utils.DateUtil;
import com.wellatra.indiana.utils.GlobalHolder;

public class SettingSimpleDB extends BaseSimpleDB {

    public static final String SETTING_NOTIFY_DETAIL = "SETTING_NOTIFY_DETAIL";
    public static final String SETTING_NOTIFY_VIBRATION = "SETTING_NOTIFY_VIBRATION";
    public static final String SETTING_NOTIFY_MESSAGE_ORDER = "SETTING_NOTIFY_MESSAGE_ORDER";
    public static final String SETTING_NOTIFY_MESSAGE_IM = "SETTING_NOTIFY_MESSAGE_IM";
    public static final String SETTING_NOTIFY_MESSAGE_YJ = "SETTING_NOTIFY_MESSAGE_YJ";
    public static final String SETTING_NOTIFY_MESSAGE_WXY = "SETTING_NOTIFY_MESSAGE_WXY";
    public static final String SETTING_NOTIFY_MESSAGE_GOODS = "SETTING_NOTIFY_MESSAGE_GOODS";
    public static final String SETTING_NOTIFY_MESSAGE_TX = "SETTING_NOTIFY_MESSAGE_TX";


    public static final String SETTING_NOTIFY_MESSAGE_SOUND_TYPE = "SETTING_NOTIFY_MESSAGE_SOUND_TYPE";

    public static final int SETTING_NOTIFY_MESSAGE_SOUND_DIDI = 1;
    public static final int SETTING_NOTIFY_MESSAGE_SOUND_CLASSIC = 2;
    public static final int SETTING_NOTIFY_MESSAGE_SOUND_SANQUAN = 3;

    private static final String SETTING_NOTIFY_QUIET_NIGHT = "SETTING_NOTIFY_QUIET_NIGHT_%s";

    public static final String SETTING_UPDATE_IM_USER_LAST_TIME_STAMP_KEY = "UPDATE_IM_USER_LAST_TIME_STAMP";

    /**
     * A null shop_id is replaced by an empty string, so that case gets a key ending right after
     * the underscore.
     */
    public static String getNightAntiHarassmentKey() {
        final String shopId = GlobalHolder.getHolder().getUser().shop_id;
        final String key = String.format(SETTING_NOTIFY_QUIET_NIGHT, shopId != null ? shopId : "");
        return key;
    }

    /**
     * 是否处于夜间免打扰时间
     *
     * @param context
     * @return
     */
    public static boolean isAntiHarassment(final Context context) {
        final String key = getNightAntiHarassmentKey();

        boolean isOpen = getBoolean(context, key);

        if (isOpen) {
            // 获取今日
            String today = DateUtil.getNowString("yyyy-MM-dd");
            // 夜晚23:00~早上8:00 设为夜间免打扰
            String qtnSTime = today + " 23:00";
            // Both bounds carry today's date, so the window across midnight is tested as two
            // comparisons joined by or, one against 23:00 and one against 08:00, rather than as
            // one range.
            String qtnETime = today + " 08:00";
            String timeNow = DateUtil.getNowString("yyyy-MM-dd HH:mm");
            int bSTime = DateUtil.compareDateTimeNoSecond(timeNow, qtnSTime);
            int bETime = DateUtil.compareDateTimeNoSecond(timeNow, qtnETime);
            // Equality at either bound counts as quiet time, so 23:00 and 08:00 themselves are
            // included; a switch that is off returns false at any time.
            if (bSTime == 0 || bSTime == 1 || bETime == 0 || bETime == -1) {
                return true;
            }
        }

        return false;
    }

}
