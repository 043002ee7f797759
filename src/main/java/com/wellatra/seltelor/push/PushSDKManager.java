/*
 * Singleton that starts and stops the three push SDKs and holds the registration IDs they report.
 * initPushPlatform starts Getui, then Huawei, then Xiaomi. Each platform's receiver later writes
 * its token into pushIdMap on its own, so the map can be empty or partial right after init.
 */
package com.wellatra.seltelor.push;

import android.app.Activity;
import android.app.Application;
import android.util.SparseArray;

import com.igexin.sdk.PushManager;
import com.wellatra.seltelor.push.gtpush.GeTuiPushSDK;
import com.wellatra.seltelor.push.hwpush.HuaweiSDK;
import com.wellatra.seltelor.push.mipush.XiaoMiSDK;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushSDKManager {

    public interface IPushCalback {
        void receiveNewMessage(int type);
    }

    /**
     * These are distinct SparseArray keys, one per platform. A later token for the same platform
     * overwrites the earlier one.
     */
    public static  final int HUAWEI_TOKEN_KEY = 1 << 0 ;
    public static  final int GETUI_TOKEN_KEY = 1 << 1 ;
    public static  final int XIAOMI_TOKEN_KEY = 3 ;


    //华为推送实例
    private HuaweiSDK hwPush ;
    //个推消息实例
    private GeTuiPushSDK geTuiPushSDK ;
    //小米消息实例
    private XiaoMiSDK xiaomiSDK ;

    private SparseArray<String> pushIdMap = new SparseArray<>();

    private PushSDKManager() {
    }

    /**
     * Returns the map itself, so receivers write into it directly and readers see each update.
     */
    public SparseArray<String> getPushIdMap() {
        return pushIdMap;
    }

    /**
     * The holder class delays creating the instance until the first getInstance call, and JVM
     * class initialization makes that happen once.
     */
    private static class InstanceHolder {
        public final static PushSDKManager instance = new PushSDKManager();
    }

    public static PushSDKManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 初始化小米推送
     */
    private void initXiaoMiPush(Application application,boolean isDebug) {
        if(null==xiaomiSDK){
            xiaomiSDK = new XiaoMiSDK() ;
        }
        xiaomiSDK.init(application,isDebug);
    }

    /**
     * 初始化个推推送
     */
    public void initGetuiPush(Activity application) {
        // The wrapper is created only once, but init and turnOnPush run again on every call.
        if(null==geTuiPushSDK){
            geTuiPushSDK = new GeTuiPushSDK() ;
        }
        geTuiPushSDK.init(application);
        PushManager.getInstance().turnOnPush(application) ;
    }

    /**
     * 初始化华为推送
     */
    private void initHUAWEIPush(Activity application)  {
        if(null==hwPush){
            hwPush = new HuaweiSDK() ;
        }
        hwPush.init(application);
        //开启普通推送
        com.huawei.android.pushagent.api.PushManager.enableReceiveNormalMsg(application, true);
    }

    /**
     * 注销所有的第三方推送
     */
    public void unRegisterPush(Application application) {
        // Turns off all three platforms but leaves pushIdMap and the wrapper objects untouched.
        MiPushClient.unregisterPush(application);
        PushManager.getInstance().turnOffPush(application);
        com.huawei.android.pushagent.api.PushManager.enableReceiveNormalMsg(application, false);
    }


    /**
     * 初始化所有PUSH平台
     */
    public void initPushPlatform(Activity activity,boolean isDebug) {
        initGetuiPush(activity); //初始化个推推送sdk
        initHUAWEIPush(activity); //初始华为推送 SDK
        initXiaoMiPush(activity.getApplication(),isDebug); //初始化小米推送 SDK
    }
}
