/*
 * Runnable that reads the user's icon and name from the given platform's stored data and hands
 * them to the login activity reached through the listener's mainLoginActivity. It then passes the
 * same platform on to checkThirdPartUUid.
 */
package com.wellatra.seltelor;

import cn.sharesdk.framework.Platform;

class PlatformUserInfoTask implements Runnable {
    final Platform platform;
    final MainLoginActivity.PlatformLoginListener loginListener;

    PlatformUserInfoTask(MainLoginActivity.PlatformLoginListener loginListener, Platform platform) {
        this.loginListener = loginListener;
        this.platform = platform;
    }

    public void run() {
        //获取用户资料
        String userId = platform.getDb().getUserId();
        //替换图像
        String userIcon = platform.getDb().getUserIcon();
        //替换name
        String userName = platform.getDb().getUserName();
        loginListener.mainLoginActivity.setInfo(userName, userIcon);
        loginListener.mainLoginActivity.checkThirdPartUUid(platform);
    }
}
