/*
 * Forwards to L.v; the two-argument form prefixes msg with tag.
 */
package com.wellatra.seltelor.utils;

public class LogUtil {

    public static void v(String msg) {
        L.v(msg);
    }

    public static void v(String tag, String msg) {
        L.v(tag + msg);
    }
}
