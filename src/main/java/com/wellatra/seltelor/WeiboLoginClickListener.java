/*
 * Starts Weibo login from the main login screen. Each tap first logs a "weibo_login" tap
 * statistic. If the Weibo package is absent, a toast tells the user so; otherwise ShareSDK's
 * SinaWeibo platform, obtained with the application context, is asked for the user's profile, with
 * a new PlatformLoginListener bound to the activity receiving the result.
 */
package com.wellatra.seltelor;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

class WeiboLoginClickListener implements View.OnClickListener {

    final MainLoginActivity activity;

    WeiboLoginClickListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IStatistics.getInstance(activity).pageStatistic(
                MdSellerApplication.getInstance().getPageName(),
                "weibo_login", "tap", activity.map);
        {//进行微博登陆
            // Installation is checked by package name; when the app is absent no platform call is
            // made at all.
            boolean hasInstalledWeibo = Util.checkApkExist(activity, "com.sina.weibo");
            if (!hasInstalledWeibo) {
                ToastUtil.show(activity, "您的手机尚未安装微博请使用其他方式登录");
            } else {
                Platform weibo = ShareSDK.getPlatform(activity.getApplicationContext(), SinaWeibo.NAME);
                // The stored account is removed first, so showUser authorizes again instead of
                // reusing an earlier login.
                weibo.removeAccount(true);
                weibo.SSOSetting(false);  //设置false表示使用SSO授权方式
                weibo.setPlatformActionListener(activity.new PlatformLoginListener());
                weibo.showUser(null);
            }
        }
    }
}
