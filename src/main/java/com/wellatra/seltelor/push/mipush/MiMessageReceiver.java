/*
 * Xiaomi push receiver. Pass-through messages that have content go to PushHandlerManager through a
 * MiMessageTask posted with the application's runOnUiThread. A successful registration stores the
 * registration ID in PushSDKManager's ID map. The notification and command callbacks only call the
 * base class.
 */
package com.wellatra.seltelor.push.mipush;

import android.content.Context;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.utils.Util;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

/**
 * 类描述：接收小米push的消息
 */
public class MiMessageReceiver extends PushMessageReceiver {

    /**
     * 透传消息，在主线程中交给PushHandlerManager处理
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        // Messages whose content Util.isEmpty rejects are dropped and no task is posted.
        if (!Util.isEmpty(message.getContent())) {
            String messgae = message.getContent();
            MdSellerApplication.getInstance().runOnUiThread(new MiMessageTask(this, context, messgae));
        }
    }

    /**
     * 通知消息被点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Clicks are left to the base class, and no task is posted.
        super.onNotificationMessageClicked(context, message);
    }

    /**
     * 通知消息到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }

    /**
     * 客户端向服务器发送命令后的响应结果将通过此方法返回。
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        super.onCommandResult(context, commandMessage);
    }

    /**
     * 客户端在服务器注册完成后，服务器返回的结果将通过此方法返回。
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
        super.onReceiveRegisterResult(context, commandMessage);
        String command = commandMessage.getCommand();
        List<String> arguments = commandMessage.getCommandArguments();
        // The first command argument, or null when the list is null or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only a register command with result code 0 stores an ID. Other commands and nonzero
        // codes leave the map unchanged.
        if ("register".equals(command)) {
            if (commandMessage.getResultCode() == 0L) {
                if(!Util.isEmpty(cmdArg1)){ //注册成功时保存小米推送的id
                    PushSDKManager.getInstance().getPushIdMap().put(PushSDKManager.XIAOMI_TOKEN_KEY,cmdArg1);
                }
            }
        }
    }
}
