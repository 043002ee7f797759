/*
 * Captures a view as a bitmap, saves it to the camera folder and frees the bitmap. It then posts a
 * SaveResultNotifier with the resulting path to the activity's UI thread; the path stays empty if
 * capture failed.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

final class ViewSnapshotSaver implements Runnable {

    final View view;
    final Activity activity;
    final Runnable callback;

    ViewSnapshotSaver(View view, Activity activity, Runnable callback) {
        this.view = view;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        String saveFilePath = "";
        Bitmap b = ImageUtils.convertViewToBitmap(view);
        if (b != null) {
            saveFilePath = FileHelper.saveBitmapToCamera(b);
            // The bitmap is recycled right after saving, so it cannot be drawn or saved again.
            b.recycle();
        }

        // Without an activity nothing is posted, so neither the toast nor the callback happens.
        if (activity != null) {
            activity.runOnUiThread(new SaveResultNotifier(this, saveFilePath));
        }
    }
}
