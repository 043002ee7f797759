/*
 * Runs after ViewSnapshotSaver finishes and is posted to the activity's UI thread. It tells the
 * user whether the saved image exists, asks the media scanner to index it on success, and then
 * runs the owner's callback.
 */
package com.wellatra.seltelor.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

class SaveResultNotifier implements Runnable {

    final ViewSnapshotSaver owner;
    final String path;

    SaveResultNotifier(ViewSnapshotSaver owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        // An empty path means nothing was captured or saved; a path whose file is missing also
        // counts as failure.
        if (Util.isEmpty(path) || !new File(path).exists()) {
            if (owner.activity != null)
                ToastUtil.show(owner.activity, "保存到相册失败");
        } else {
            if (owner.activity != null) {
                //发送广播
                owner.activity.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(new File(path))));
                //通知用户
                ToastUtil.showOK(owner.activity, "保存到相册成功");
            }
        }

        // The callback runs after success and after failure, even when there is no activity.
        if (owner.callback != null)
            owner.callback.run();
    }
}
