/*
 * Writes the bitmap to storage on a worker thread and also adds it to the media store, named with
 * the current time in milliseconds plus .jpg. It then asks the media scanner to index the saved
 * file.
 */
package com.wellatra.seltelor.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellatra.seltelor.utils.FileHelper;

import java.io.File;

class SaveBitmapTask implements Runnable {
    final ImageViewerActivity activity;
    final Bitmap bitmap;

    SaveBitmapTask(ImageViewerActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Any exception in these steps marks the save as failed; the outcome is posted to the UI
        // thread because toasts and dialogs are touched there.
        boolean ok = true;
        try {
            String path = FileHelper.saveBitmapToCamera(bitmap);

            MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, System.currentTimeMillis() + ".jpg", "");
            // 这句应该是告诉系统一声：sd上多了个文件，让它刷新一下系统相册。。
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(path));
            intent.setData(uri);
            activity.sendBroadcast(intent);
        } catch (Exception e) {
            ok = false;
            e.printStackTrace();
        }

        activity.runOnUiThread(new SaveResultToast(this, ok));
    }
}
