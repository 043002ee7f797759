/*
 * Starts WeChat login from the main login screen. Each tap first logs a "wechat_login" tap
 * statistic. If the WeChat package is absent, a toast tells the user so; otherwise ShareSDK's
 * Wechat platform is asked for the user's profile, with a new PlatformLoginListener bound to the
 * activity receiving the result.
 */
package com.wellatra.seltelor;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

class WechatLoginClickListener implements View.OnClickListener {

    final MainLoginActivity activity;

    WechatLoginClickListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IStatistics.getInstance(activity).pageStatistic(
                MdSellerApplication.getInstance().getPageName(),
                "wechat_login", "tap", activity.map);
        {//进行微信登陆
            // Installation is checked by package name; when the app is absent no platform call is
            // made at all.
            boolean hasInstalledWechat = Util.checkApkExist(activity.getApplicationContext(), "com.tencent.mm");
            if (!hasInstalledWechat) {
                ToastUtil.show(activity, "您的手机尚未安装微信请使用其他方式登录");
            } else {
                Platform wechat = ShareSDK.getPlatform(activity, Wechat.NAME);
                // The stored account is removed first, so showUser authorizes again instead of
                // reusing an earlier login.
                wechat.removeAccount(true);
                wechat.SSOSetting(false);  //设置false表示使用SSO授权方式
                wechat.setPlatformActionListener(activity.new PlatformLoginListener());
                wechat.showUser(null);
            }
        }
    }
}
