/*
 * Handles messages that WeChat delivers through the ShareSDK handler activity. A request from
 * WeChat relaunches this app's launch entry. A shown message that carries an app-extend object
 * displays its extra info as a short toast.
 */
package com.wellatra.indiana.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        //从微信终端返回到应用的时候调用的函数
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(intent);
    }


    /***
     * 微信发送消息到第三方应用时，第三放应用的响应
     *
     * @param msg
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend media objects are shown; a null message, a missing payload or any other
        // media type is ignored without feedback.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
