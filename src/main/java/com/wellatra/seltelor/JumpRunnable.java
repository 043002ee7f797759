/*
 * Runnable that forwards to SplashActivity.handleMessage, letting the splash screen schedule its
 * next-screen jump with a view's postDelayed.
 */
package com.wellatra.seltelor;

class JumpRunnable implements Runnable {
    final SplashActivity activity;

    JumpRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handleMessage();
    }
}
