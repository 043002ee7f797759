package com.wellatra.seltelor.push.mipush;

import android.util.Log;

import com.xiaomi.a.a.c.a_2;

class XiaoMiLogger implements a_2 {

    /**
     * Held but not used by either logging method.
     */
    final XiaoMiSDK sdk ;

    XiaoMiLogger(XiaoMiSDK xiaoMiSDK) {
        this.sdk = xiaoMiSDK ;
    }

    @Override
    public void a(String content, Throwable t) {
        // Logs at debug level under one fixed tag.
        Log.d("小米", content, t);
    }

    @Override
    public void a(String content) {
        Log.d("小米", content);
    }
}
