package com.wellatra.indiana.utils;

/**
 * Thread body started with each recording; it does nothing.
 */
final class RecorderRunnable implements Runnable {
    /**
     * Held by reference only; run() never reads it.
     */
    final SoundRecorder recorder;

    RecorderRunnable(SoundRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
    }
}
