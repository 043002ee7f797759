/*
 * Runs on the UI thread and puts the decoded bitmap into the activity's verification-code image
 * view, reaching the activity through the decode task's handler.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.graphics.Bitmap;

class BitmapDisplayTask implements Runnable {
    final BitmapDecodeTask task;
    final Bitmap bitmap;

    BitmapDisplayTask(BitmapDecodeTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.handler.activity.verCodeImgView.setImageBitmap(bitmap);
    }
}
