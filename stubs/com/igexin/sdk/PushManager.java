// Stand-in for the Getui push SDK (not served by any registry): only the members this project calls. The Getui service can't be reached here, so no client id arrives.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {

    private static PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<? extends Service> serviceClass) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
    }

    /**
     * Always gives false here, since no Getui service is reached.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }
}
