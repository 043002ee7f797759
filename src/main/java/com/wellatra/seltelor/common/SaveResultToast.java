/*
 * Runs on the UI thread after a background save, showing a success or failure toast and dismissing
 * the progress dialog opened before saving.
 */
package com.wellatra.seltelor.common;

import com.wellatra.seltelor.utils.ToastUtil;

class SaveResultToast implements Runnable {
    final SaveBitmapTask task;
    final boolean ok;

    SaveResultToast(SaveBitmapTask task, boolean ok) {
        this.task = task;
        this.ok = ok;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, ok ? "保存到相册成功" : "保存到相册失败");
        task.activity.dismissProgressDialog();
    }
}
