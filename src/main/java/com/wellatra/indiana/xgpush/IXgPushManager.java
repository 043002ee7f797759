/*
 * Wraps XG push registration behind a lazily created singleton. One shared callback records in
 * isRegisterSuccess whether the most recent XG operation reported success. Because unregistering
 * uses the same callback, a successful unregister also sets the flag to true.
 */
package com.wellatra.indiana.xgpush;

import android.content.Context;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.wellatra.indiana.application.IndApplication;

public class IXgPushManager {
    private static IXgPushManager manager;
    boolean isRegisterSuccess;

    private IXgPushManager() {
    }

    public static IXgPushManager getInstance() {
        if (manager == null) {
            manager = new IXgPushManager();
        }
        return manager;
    }

    private XGIOperateCallback xgiOperateCallback = new XGIOperateCallback() {
        @Override
        public void onSuccess(Object o, int i) {
            isRegisterSuccess = true;
        }

        @Override
        public void onFail(Object o, int i, String s) {
            isRegisterSuccess = false;
        }
    };

    /**
     * 信鸽推送初始化并注册
     *
     * @param context
     */
    public void startXgSystem(Context context) {
        // 按配置开启Xg推送调试模式
        XGPushConfig.enableDebug(context, IndApplication.getInstance().getConfig().isDebugMode());
        XGPushManager.registerPush(context, xgiOperateCallback);
    }

    /**
     * 尝试去注册推送，注册成功失败会有回调，
     *
     * @param context
     * @param shopId
     */
    public void registerAccountShopId(Context context, String shopId) {
        //前缀vd_
        String account = "vd_" + shopId;
        // Binds the device to an account name built from the shop id, so shop id 42 registers as
        // vd_42; a null shopId yields vd_null.
        XGPushManager.registerPush(context, account, xgiOperateCallback);

    }
    /**
     * 注销信鸽
     *
     * @param context
     */
    public void unRegister(Context context) {
        // A null context skips unregistering entirely, unlike unRegisterAccount, which passes
        // context straight to the SDK.
        if (context != null) {
            XGPushManager.unregisterPush(context,xgiOperateCallback);
        }
    }

    /**
     * 注销信鸽推送
     * @param context
     */
    public void unRegisterAccount(Context context) {
        XGPushManager.unregisterPush(context,xgiOperateCallback);
    }

    public void register(Context context){
        XGPushManager.registerPush(context,xgiOperateCallback);
    }
}
