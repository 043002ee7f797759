/*
 * Asks the Huawei push agent for a token, which HuaweiPushRevicer.onToken later receives.
 */
package com.wellatra.seltelor.push.hwpush;

import android.app.Activity;

import com.huawei.android.pushagent.PushManager;

public class HuaweiSDK {

    public void init(Activity activity){
        PushManager.requestToken(activity.getApplicationContext()); //申请华为推送token
    }

}
