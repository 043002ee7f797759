/*
 * Handler that relays GenOfflineImg results: a message with what == 1 passes the result's string
 * form to the listener's afterDraw.
 */
package com.wellatra.seltelor.utils;

import android.os.Handler;
import android.os.Message;

class OfflineImgHandler extends Handler {
    final GenOfflineImg img;

    OfflineImgHandler(GenOfflineImg genofflineimg) {
        img = genofflineimg;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Skips delivery when the listener is null or the context in mContextRef has been cleared.
        // It passes null when message.obj is null.
        if (message.what == 1 && img.mListener != null && img.mContextRef.get() != null) {
            img.mListener.afterDraw(message.obj != null ? message.obj.toString() : null);
        }
    }
}
