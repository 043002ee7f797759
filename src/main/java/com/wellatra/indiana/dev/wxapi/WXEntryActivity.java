/*
 * Receives requests that WeChat sends to this app through the ShareSDK handler base class. A
 * get-message request brings up the app's own entry screen. A show-message request shows the extra
 * info of an app-extend media object as a short toast.
 */
package com.wellatra.indiana.dev.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    /**
     * 处理微信发出的向第三方应用请求app message<br>
     *
     * 在微信向第三方应用发起消息后，将回调到该方法，进入到第三方应用的页面处理逻辑。
     *
     */
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Asks the package manager for this package's launcher intent, so the request opens
        // whatever activity is declared as the app's entry point.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(intent);
    }

    /**
     * 处理微信向第三方应用发起的消息<br>
     *
     * 此处用来接收从微信发送过来的应用自定义信息，并以Toast展示出来。
     *
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // A null message, a message without a media object, or any other media type is ignored
        // without feedback.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
