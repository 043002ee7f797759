/*
 * Gson type token for MNotification, used through NotificationCenterController, that keeps the
 * type argument so Gson can deserialize into it.
 */
package com.wellatra.seltelor.webview.Controller;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.webview.Model.Notification.MNotification;

class MNotificationTypeToken extends TypeToken<MNotification> {


    final NotificationCenterController controller;

    MNotificationTypeToken(NotificationCenterController controller) {
        this.controller = controller;
    }
}
