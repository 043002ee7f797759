/*
 * When executed, passes D.show the handler's activity, an empty title, the message wrapped in
 * newlines and two labels. It also passes a MessageDialogClickListener bound to this runnable.
 */
package com.wellatra.seltelor.httpclient;

import com.wellatra.seltelor.utils.D;

class MessageDialogRunnable implements Runnable {

    final String message;

    final CustomResponseHandler handler;

    MessageDialogRunnable(CustomResponseHandler handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        D.show(handler.activity, "", "\n" + message + "\n", "确定", "",
                new MessageDialogClickListener(this));
    }

}
