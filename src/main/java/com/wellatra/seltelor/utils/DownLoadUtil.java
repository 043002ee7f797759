/*
 * Hands one file to the system DownloadManager, saving it under the app's external files
 * directory, and registers a receiver for the download-complete broadcast. checkStatus queries the
 * manager for the stored id and, once that download has succeeded or failed, logs the outcome and
 * unregisters the receiver. The id and receiver are instance state, so download must run before
 * checkStatus, and each instance follows only its latest download.
 */
package com.wellatra.seltelor.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

/**
 * Downloads a file with the system download manager and follows its state until it ends.
 */
public class DownLoadUtil {

    private Context context;
    private DownloadManager downloadManager;
    /**
     * -1 until download stores the id the manager returned for the enqueued request.
     */
    private long downloadId = -1;
    private DownloadStatusReceiver receiver;

    public DownLoadUtil(Context context) {
        // The application context is kept so the registered receiver and this helper do not hold
        // on to an activity.
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void download(String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalFilesDir(context, null, fileName);
        downloadId = downloadManager.enqueue(request);
        receiver = new DownloadStatusReceiver(this);
        // The complete broadcast can arrive for other downloads too, which is why checkStatus
        // looks up this download's own state instead of trusting the broadcast.
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    final void checkStatus() {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Pending, running and paused states leave the receiver registered so a later
                // broadcast can check again.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    L.d("download " + downloadId + (status == DownloadManager.STATUS_SUCCESSFUL ? " finished" : " failed"));
                    if (receiver != null) {
                        // Clearing receiver after unregistering stops a second finished check from
                        // unregistering twice, which would throw IllegalArgumentException.
                        context.unregisterReceiver(receiver);
                        receiver = null;
                    }
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading the column throws.
            cursor.close();
        }
    }
}
