/*
 * Saves and returns one string, named json by the setter, under the NOTIFICATION_CENTER key; the
 * getter returns what the last setter call stored.
 */
package com.wellatra.indiana.database;

import android.content.Context;

public class NotificationCenterSimpleDB extends BaseSimpleDB {

    public static final String NOTIFICATION_CENTER = "NOTIFICATION_CENTER";


    public static void setNotificationCenter(final Context context, final String json) {

        store(context, NOTIFICATION_CENTER, json);
    }


    public static String getNotificationCenter(final Context context) {

        return getString(context, NOTIFICATION_CENTER);
    }
}
