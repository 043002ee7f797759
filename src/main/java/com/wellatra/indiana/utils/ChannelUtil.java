/*
 * Caches the UMENG_CHANNEL meta-data value after the first lookup; while the lookup yields null,
 * it runs again on each call.
 */
package com.wellatra.indiana.utils;

import android.content.Context;

/**
 * 渠道号：清单中 UMENG_CHANNEL 的值
 */
public class ChannelUtil {

    private static String channel = null;

    public static String getChannel(Context context) {
        if (channel == null) {
            channel = Util.getMetaData(context, "UMENG_CHANNEL");
        }
        return channel;
    }
}
