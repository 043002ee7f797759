/*
 * Logger given to the Xiaomi SDK when isDebug is true. Both overloads write every SDK message at
 * debug level under one fixed tag.
 */
package com.wellatra.seltelor.push.mipush;

import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

class XiaoMiLogger implements LoggerInterface {

    final XiaoMiSDK sdk ;

    XiaoMiLogger(XiaoMiSDK xiaoMiSDK) {
        this.sdk = xiaoMiSDK ;
    }

    @Override
    public void log(String content, Throwable t) {
        Log.d("小米", content, t);
    }

    @Override
    public void log(String content) {
        Log.d("小米", content);
    }
}
