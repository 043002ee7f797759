/*
 * A lazily created singleton that keeps the application context and initializes ShareSDK with it
 * on each setEnvironment call. getInstance is synchronized, so concurrent first calls build one
 * instance, and the first caller's context is the one kept.
 */
package com.wellatra.seltelor.share_sdk;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

/**
 * Starts ShareSDK once for the application, for the environment named in the manifest.
 */
public class ShareSdkConfig {
    private static ShareSdkConfig instance;
    private Context context;

    private ShareSdkConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ShareSdkConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ShareSdkConfig(context);
        }
        return instance;
    }

    public void setEnvironment(String environment) {
        ShareSDK.initSDK(context);
    }
}
