/*
 * Starts Getui with the application context. GeTuiService is registered as the push service, and
 * GeTuiIntentService receives client IDs and messages.
 */
package com.wellatra.seltelor.push.gtpush;

import android.app.Activity;

import com.igexin.sdk.PushManager;

public class GeTuiPushSDK {

    public void init(Activity context){
        // 注册push服务
        PushManager.getInstance().initialize(context.getApplicationContext(), GeTuiService.class);
        // 注册自定义的intentService
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), GeTuiIntentService.class);
    }

}
