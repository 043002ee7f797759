package com.wellatra.seltelor.utils;

import android.content.Context;

/**
 * The market channel this build was published to (manifest meta-data UMENG_CHANNEL).
 */
public class ChannelUtil {

    /**
     * Empty until setChannel runs, so setChannel has to come before any getChannel reader.
     */
    private static String channel = "";

    public static void setChannel(Context context) {
        channel = Util.getMetaData(context, "UMENG_CHANNEL");
    }

    public static String getChannel() {
        return channel;
    }
}
