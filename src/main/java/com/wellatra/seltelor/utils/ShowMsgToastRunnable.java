/*
 * Shows the text of the captured MSG through ToastUtil.show when run, so a caller can queue the
 * toast on a thread or handler of its choice.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;

import com.wellatra.seltelor.entities.MSG;

final class ShowMsgToastRunnable implements Runnable {
    final Context context;
    final MSG msg;

    ShowMsgToastRunnable(Context context1, MSG msg1) {
        context = context1;
        msg = msg1;
    }

    @Override
    public void run() {
        ToastUtil.show(context, msg.getMsg(), 0, 17);
    }
}
