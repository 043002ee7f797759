/*
 * Runs on the main looper and hands each message's Long payload to the view's showTime, so updates
 * reach it on the UI thread.
 */
package com.wellatra.indiana.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CountDownHandler extends Handler {
    final HmsCountDownView view;

    CountDownHandler(HmsCountDownView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.showTime((Long) msg.obj);
    }
}
