/*
 * Getui intent service that receives the client ID and pass-through messages. Each payload is
 * acknowledged to Getui and decoded. It is then posted through the application's runOnUiThread as
 * a GeTuiMessageTask, which hands it to PushHandlerManager under the PUSH_ID tag.
 */
package com.wellatra.seltelor.push.gtpush;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.utils.Util;

/**
 * 类描述： 接收 cid 和透传消息
 */
public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        if (null != msg) {
            String taskId = msg.getTaskId();
            String messageId = msg.getMessageId();
            byte[] payload = msg.getPayload();
            // 发送消息回执
            PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
            if (null != payload) {
                //在主线程中处理消息
                String messageBody = new String(payload);
                MdSellerApplication.getInstance().runOnUiThread(new GeTuiMessageTask(this,context,messageBody));
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // IDs that Util.isEmpty rejects are not stored, so any earlier client ID stays in place.
        if(!Util.isEmpty(clientid)){
            PushSDKManager.getInstance().getPushIdMap().put(PushSDKManager.GETUI_TOKEN_KEY,clientid);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {

    }

}
