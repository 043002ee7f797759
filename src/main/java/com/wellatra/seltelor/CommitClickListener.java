/*
 * On the WeChat login screen, starts WeChat authorisation through ShareSDK once the WeChat app is
 * found, with ThirdPlatformListener receiving the result.
 */
package com.wellatra.seltelor;

import android.view.View;

import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Logs in through Wechat when its app is installed; the user arrives in ThirdPlatformListener.
 */
class CommitClickListener implements View.OnClickListener {
    final WxLoginActivity activity;

    CommitClickListener(WxLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without the app, the tap ends with a toast and no platform call.
        if (!Util.checkApkExist(activity, "com.tencent.mm")) {
            ToastUtil.show(activity, "您的手机尚未安装微信请使用其他方式登录");
            return;
        }
        Platform platform = ShareSDK.getPlatform(activity, Wechat.NAME);
        platform.removeAccount(true);
        platform.SSOSetting(false);
        // The listener is set before showUser, so the user-info result has somewhere to go.
        platform.setPlatformActionListener(new ThirdPlatformListener(activity));
        platform.showUser(null);
    }
}
