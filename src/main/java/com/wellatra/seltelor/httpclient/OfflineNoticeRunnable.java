/*
 * When executed, passes D.show the handler's activity, a fixed title, the message and two button
 * labels. It also passes an OfflineNoticeClickListener bound to this runnable.
 */
package com.wellatra.seltelor.httpclient;

import com.wellatra.seltelor.utils.D;

class OfflineNoticeRunnable implements Runnable {

    final String message;

    final CustomResponseHandler handler;

    OfflineNoticeRunnable(CustomResponseHandler handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        D.show(handler.activity, "下线通知", message, "退出", "重新登录",
                new OfflineNoticeClickListener(this));
    }
}
