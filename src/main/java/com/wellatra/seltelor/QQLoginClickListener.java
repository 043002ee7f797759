/*
 * Starts QQ login from the main login screen. Each tap first records a "qq_login" tap statistic.
 * If QQ is missing, a toast tells the user so; otherwise the ShareSDK QQ platform is asked for the
 * user's profile, with the result delivered to a new PlatformLoginListener bound to the activity.
 */
package com.wellatra.seltelor;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

class QQLoginClickListener implements View.OnClickListener {

    final MainLoginActivity activity;

    QQLoginClickListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IStatistics.getInstance(activity).pageStatistic(
                MdSellerApplication.getInstance().getPageName(),
                "qq_login", "tap", activity.map);
        {//进行 QQ 登陆
            // Installation is checked by package name; when the app is absent no platform call is
            // made at all.
            boolean hasInstalledqq = Util.checkApkExist(activity, "com.tencent.mobileqq");
            if (!hasInstalledqq) {
                ToastUtil.show(activity.getApplicationContext(), "您的手机尚未安装QQ请使用其他方式登录");
            } else {
                Platform qq = ShareSDK.getPlatform(activity, QQ.NAME);
                // Any stored account is removed first, so showUser goes through authorization
                // again instead of reusing an earlier login.
                qq.removeAccount(true);
                qq.SSOSetting(false);  //设置false表示使用SSO授权方式
                qq.setPlatformActionListener(activity.new PlatformLoginListener());
                qq.showUser(null);
            }
        }
    }
}
