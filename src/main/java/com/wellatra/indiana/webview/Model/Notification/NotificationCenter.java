/*
 * Carries a map from string keys to lists of notification groups; the map is null until one is
 * set.
 */
package com.wellatra.indiana.webview.Model.Notification;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationCenter extends BaseObject {
    /**
     * The getter and setter share this one map instance, so changes made through either reference
     * show up in the other.
     */
    private HashMap<String, ArrayList<MNotification>> mapNotificationCenter = null;

    public HashMap<String, ArrayList<MNotification>> getMapNotificationCenter() {
        return mapNotificationCenter;
    }

    public void setMapNotificationCenter(
            HashMap<String, ArrayList<MNotification>> mapNotificationCenter) {
        this.mapNotificationCenter = mapNotificationCenter;
    }

}
