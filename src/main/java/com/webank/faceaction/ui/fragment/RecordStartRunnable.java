/*
 * Posted task that switches the owning FaceRecordFragment to active detection when it runs.
 */
package com.webank.faceaction.ui.fragment;

class RecordStartRunnable implements Runnable {
    final FaceRecordFragment fragment;

    RecordStartRunnable(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.switchToActiveDetect();
    }
}
