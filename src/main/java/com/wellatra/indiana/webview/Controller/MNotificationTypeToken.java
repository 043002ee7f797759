/*
 * Subclassing TypeToken captures MNotification as the target type for Gson parsing; the
 * constructor also stores the controller it receives.
 */
package com.wellatra.indiana.webview.Controller;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.webview.Model.Notification.MNotification;

class MNotificationTypeToken extends TypeToken<MNotification> {


    final NotificationCenterController controller;

    MNotificationTypeToken(NotificationCenterController controller) {
        this.controller = controller;
    }
}
