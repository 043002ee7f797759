/*
 * Stops recording on the fragment's RecordController. It then checks, 300 ms later, whether
 * recording actually stopped, using a StopRecordDelayedRunnable posted on recordTipText.
 */
package com.webank.faceaction.ui.fragment;

import com.webank.normal.tools.WLogger;

class StopRecordRunnable implements Runnable {
    final FaceRecordFragment fragment;

    StopRecordRunnable(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WLogger.i("FaceRecordFragment", "stopRecord");
        fragment.recordController.stopRecord();
        fragment.recordTipText.postDelayed(new StopRecordDelayedRunnable(this), 300);
    }
}
