/*
 * Stores and reads one string under NOTIFICATION_CENTER in the shared preference file; reading
 * returns null until it has been set.
 */
package com.wellatra.seltelor.database;

import android.content.Context;

public class NotificationCenterSimpleDB extends BaseSimpleDB {
    public static final String NOTIFICATION_CENTER="NOTIFICATION_CENTER";
    public static void setNotificationCenter(Context con, String content){
        store(con, NOTIFICATION_CENTER, content);
    }

    public static String getNotificationCenter(Context con){
        return getString(con, NOTIFICATION_CENTER);
    }
}
