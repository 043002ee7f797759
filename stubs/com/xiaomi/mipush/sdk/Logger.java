// Stand-in for the MiPush SDK (not served by any registry): only the members this project calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    /**
     * Ignored here, unlike MiPush, which sends its logs to newLogger.
     */
    public static void setLogger(Context context, LoggerInterface newLogger) {
    }
}
