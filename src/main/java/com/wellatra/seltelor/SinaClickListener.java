/*
 * On the entry screen, starts Weibo authorisation through ShareSDK once the Weibo app is found;
 * ThirdPlatformListener receives the user info.
 */
package com.wellatra.seltelor;

import android.view.View;

import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * Logs in through SinaWeibo when its app is installed; the user arrives in ThirdPlatformListener.
 */
class SinaClickListener implements View.OnClickListener {
    final MainEntryActivity activity;

    SinaClickListener(MainEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without the app, the tap ends with a toast and no platform call.
        if (!Util.checkApkExist(activity, "com.sina.weibo")) {
            ToastUtil.show(activity, "您的手机尚未安装微博请使用其他方式登录");
            return;
        }
        Platform platform = ShareSDK.getPlatform(activity, SinaWeibo.NAME);
        platform.removeAccount(true);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new ThirdPlatformListener(activity));
        // showUser runs last, after the listener is set, so its result reaches
        // ThirdPlatformListener.
        platform.showUser(null);
    }
}
