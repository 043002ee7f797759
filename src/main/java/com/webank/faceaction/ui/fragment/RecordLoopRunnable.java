/*
 * Posted task that has the fragment check whether recording stopped and then increments its
 * checkStopCount, so the count rises after each check.
 */
package com.webank.faceaction.ui.fragment;

class RecordLoopRunnable implements Runnable {
    final FaceRecordFragment fragment;

    RecordLoopRunnable(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.checkRecordStopped();
        ++fragment.checkStopCount;
    }
}
