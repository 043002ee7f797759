/*
 * Decodes the verification-code image bytes into a Bitmap on the thread that runs it, then hands
 * the result to BitmapDisplayTask on the activity's UI thread.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class BitmapDecodeTask implements Runnable {

    final VerCodeResponseHandler handler;
    final byte[] bytes;

    BitmapDecodeTask(VerCodeResponseHandler handler, byte[] bytes) {
        this.handler = handler;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        // decodeByteArray returns null for data it cannot decode, and that null is passed on
        // unchanged.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        handler.activity.runOnUiThread(new BitmapDisplayTask(this, bitmap));
    }
}
