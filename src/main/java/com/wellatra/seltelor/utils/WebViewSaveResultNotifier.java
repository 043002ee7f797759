/*
 * Runs on the activity's UI thread after WebViewSnapshotSaver finishes. It reports failure when
 * the path is empty or its file is missing; otherwise it asks the media scanner to index the image
 * and shows a success toast through ToastUtil.show. After either outcome it runs the owner's
 * callback.
 */
package com.wellatra.seltelor.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

class WebViewSaveResultNotifier implements Runnable {

    final WebViewSnapshotSaver owner;
    final String path;

    WebViewSaveResultNotifier(WebViewSnapshotSaver owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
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
                ToastUtil.show(owner.activity, "保存到相册成功");
            }
        }

        // The callback runs even when there is no activity.
        if (owner.callback != null)
            owner.callback.run();
    }
}
