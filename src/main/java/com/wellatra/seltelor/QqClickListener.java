/*
 * On the entry screen, starts QQ authorisation through ShareSDK once the QQ app is found, with
 * ThirdPlatformListener receiving the user info.
 */
package com.wellatra.seltelor;

import android.view.View;

import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

/**
 * Logs in through QQ when its app is installed; the user arrives in ThirdPlatformListener.
 */
class QqClickListener implements View.OnClickListener {
    final MainEntryActivity activity;

    QqClickListener(MainEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without the app, the tap ends with a toast and no platform call.
        if (!Util.checkApkExist(activity, "com.tencent.mobileqq")) {
            ToastUtil.show(activity, "您的手机尚未安装QQ请使用其他方式登录");
            return;
        }
        Platform platform = ShareSDK.getPlatform(activity, QQ.NAME);
        // Clearing the stored account first makes each tap authorise again instead of reusing an
        // earlier login.
        platform.removeAccount(true);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new ThirdPlatformListener(activity));
        platform.showUser(null);
    }
}
