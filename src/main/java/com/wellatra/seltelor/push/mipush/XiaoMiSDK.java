/*
 * Registers with Xiaomi push using the app ID and key from the application config. Registration
 * happens only in the process named after the package. XiaoMiLogger is installed when isDebug is
 * true.
 */
package com.wellatra.seltelor.push.mipush;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class XiaoMiSDK {
    private Application application   ;
    public void init(Application context,boolean isDebug){
        this.application = context ;
        if (shouldInit()) {
            registerPush();
        }
        // Installing the logger does not depend on shouldInit, so it happens in every process that
        // calls init.
        if (isDebug) {
            com.xiaomi.mipush.sdk.Logger.setLogger(context, new XiaoMiLogger(this));
        }
    }

    private boolean shouldInit() {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
        String packageName = application.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Looks for a running process with this pid whose name equals the package name, which
            // is the app's default process. In any other process registration is skipped.
            if (info.pid == myPid && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void registerPush() {
        MiPushClient.registerPush(application, MdSellerApplication.getInstance().getConfig().getMi_appai(), MdSellerApplication.getInstance().getConfig().getMi_appkey());
    }
}
