/*
 * Wraps android.util.Log and drops every message except errors unless debug logging is on. The
 * default tag is seltelor, and the sql and psd variants append a suffix to it. Messages pass
 * through String.valueOf, so a null message logs as the text null.
 */
package com.wellatra.seltelor.utils;

import android.util.Log;

public class L {

    private static final String TAG = "seltelor";

    /**
     * Off by default; since it is static, writeDebugLogs or a direct assignment switches it for
     * every caller at once.
     */
    public static boolean isDebug = false;

    public static void writeDebugLogs(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    /**
     * wd logs exactly as w does, at warning level.
     */
    public static void wd(String msg) {
        if (isDebug) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void vSql(String msg) {
        if (isDebug) {
            Log.v(TAG + "-sql", String.valueOf(msg));
        }
    }

    public static void psd(String msg) {
        if (isDebug) {
            Log.d(TAG + "-psd", String.valueOf(msg));
        }
    }

    /**
     * Errors skip the isDebug check and are always logged.
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void wd(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
