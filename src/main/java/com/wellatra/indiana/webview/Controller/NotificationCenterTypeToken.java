/*
 * Subclassing TypeToken captures NotificationCenter as the target type for Gson parsing; the
 * constructor also stores the controller it receives.
 */
package com.wellatra.indiana.webview.Controller;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.webview.Model.Notification.NotificationCenter;

class NotificationCenterTypeToken extends TypeToken<NotificationCenter> {


    final NotificationCenterController controller;

    NotificationCenterTypeToken(NotificationCenterController controller) {
        this.controller = controller;
    }
}
