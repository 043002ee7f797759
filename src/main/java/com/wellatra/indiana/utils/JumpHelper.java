/*
 * Starts either the host app's login screen through Util or this module's own login screen, and
 * also opens the order message screen.
 */
package com.wellatra.indiana.utils;

import android.content.Context;

import com.wellatra.indiana.module.login.IndianaMainLoginActivity;
import com.wellatra.indiana.module.message.IndOrderMessageActivity;

public class JumpHelper {

    /**
     * 打开登录页；inMDApp 为 true 时打开宿主应用的登录页
     */
    public static void jumpToLogin(Context context, boolean inMDApp) {
        // The caller decides which app it runs in, and nothing here checks that.
        if (inMDApp) {
            Util.startMDLoginActivity(context);
        } else {
            IndianaMainLoginActivity.startActivity(context);
        }
    }

    public static void jumpToMessageActivity(Context context) {
        IndOrderMessageActivity.startActivity(context);
    }
}
