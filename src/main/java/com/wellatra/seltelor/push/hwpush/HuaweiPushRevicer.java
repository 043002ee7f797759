/*
 * Huawei push receiver. Tokens are stored in PushSDKManager's ID map under HUAWEI_TOKEN_KEY.
 * Message bytes are decoded as UTF-8 and posted through the application's runOnUiThread to
 * PushHandlerManager.
 */
package com.wellatra.seltelor.push.hwpush;

import android.content.Context;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.utils.Util;

/**
 * 类描述：接收华为推送的token和消息
 */
public class HuaweiPushRevicer extends PushEventReceiver {

    /**
     * 收到华为Push Token
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        if (!Util.isEmpty(token)) {
           PushSDKManager.getInstance().getPushIdMap().put(PushSDKManager.HUAWEI_TOKEN_KEY,token);
        }
    }

    /**
     * 普通消息
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // A null msg throws here. That exception and any decoding error are caught and
            // printed, and no task is posted.
            String content = new String(msg, "UTF-8");
            //在主线程中处理消息
            MdSellerApplication.getInstance().runOnUiThread(new HuaweiMessageTask(this, context, content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false on every path, including after an exception.
        return false;
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {

    }

    @Override
    public void onPushState(Context context, boolean pushState) {
    }

}
