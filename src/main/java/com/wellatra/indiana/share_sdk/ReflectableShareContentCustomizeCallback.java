/*
 * Forwards each onShare event to a callback set at run time, packing platform and share params
 * into a Message sent through UIHandler; until setOnShareCallback is called, onShare does nothing.
 */
package com.wellatra.indiana.share_sdk;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.mob.tools.utils.UIHandler;

/**
 * Description: 用于自定义分享
 */

public class ReflectableShareContentCustomizeCallback implements ShareContentCustomizeCallback {
    private int onShareWhat;
    private Handler.Callback onShareCallback;

    public void setOnShareCallback(int onShareWhat, Handler.Callback onShareCallback) {
        this.onShareWhat = onShareWhat;
        this.onShareCallback = onShareCallback;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (onShareCallback != null) {
            Message msg = new Message();
            msg.what = onShareWhat;
            // The receiver reads obj as an Object[] with the platform at index 0 and the share
            // params at index 1.
            msg.obj = new Object[]{platform, paramsToShare};
            UIHandler.sendMessage(msg, onShareCallback);
        }

    }
}
