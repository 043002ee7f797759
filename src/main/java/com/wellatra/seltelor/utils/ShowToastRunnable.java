/*
 * Queues a toast: when run, it shows the captured string through ToastUtil.show with the same
 * extra arguments ShowMsgToastRunnable uses.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;

final class ShowToastRunnable implements Runnable {
    final String message;
    final Context context;
    
    ShowToastRunnable(Context context1, String s) {
        context = context1;
        message = s;
    }

    @Override
    public void run() {
        ToastUtil.show(context, message, 0, 17);
    }
}
