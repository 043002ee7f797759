/*
 * Holds one notification group: a type code from NotificationType and the list of notifications of
 * that type, with plain accessors.
 */
package com.wellatra.indiana.webview.Model.Notification;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.ArrayList;

public class MNotification extends BaseObject {
    /**
     * Starts as NotificationType.NONE (0); because the field is a boxed Integer, the setter also
     * accepts null.
     */
    private Integer notificationType = NotificationType.NONE;
    /**
     * Null until set; the getter hands back the stored list itself.
     */
    private ArrayList<BaseNotification> notificationList = null;

    public Integer getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(Integer notificationType) {
        this.notificationType = notificationType;
    }

    public ArrayList<BaseNotification> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(
            ArrayList<BaseNotification> notificationList) {
        this.notificationList = notificationList;
    }
}
