/*
 * Task posted 300 ms after stopRecord by StopRecordRunnable. It reaches the fragment through that
 * runnable and checks whether recording stopped.
 */
package com.webank.faceaction.ui.fragment;

class StopRecordDelayedRunnable implements Runnable {
    final StopRecordRunnable runnable;

    StopRecordDelayedRunnable(StopRecordRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.fragment.checkRecordStopped();
    }
}
