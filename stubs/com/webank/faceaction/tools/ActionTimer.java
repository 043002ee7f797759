// Stand-in for the face-verification SDK's countdown (com.webank.faceaction.tools.ActionTimer): ticks every interval until the total time is up, on the main thread.
package com.webank.faceaction.tools;

import android.os.CountDownTimer;

public abstract class ActionTimer {

    private CountDownTimer timer;

    public ActionTimer(long totalTime, long intervalTime) {
        timer = new Timer(this, totalTime, intervalTime);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public ActionTimer start() {
        timer.start();
        return this;
    }

    public void cancel() {
        timer.cancel();
    }

    private static class Timer extends CountDownTimer {
        private ActionTimer owner;

        Timer(ActionTimer owner, long totalTime, long intervalTime) {
            super(totalTime, intervalTime);
            this.owner = owner;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            owner.onTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            owner.onFinish();
        }
    }
}
