/*
 * Runs a countdown toward an elapsedRealtime deadline, calling onTick at a fixed interval and
 * onFinish once the deadline passes. Both start methods cancel any running countdown first. They
 * then either finish at once or post an immediate message to the handler, which reschedules itself
 * until the deadline or until cancel removes its messages.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 不规则定时器
 */

public abstract class ICountDownTimer {

    private static final int MSG = 1;
    /**
     * Interval between ticks in millis.
     */
    final long mCountdownInterval;
    /**
     * elapsedRealtime at which the countdown stops.
     */
    long mStopTimeInFuture;
    boolean mCancelled = false;

    public ICountDownTimer(long countDownInterval) {
        mCountdownInterval = countDownInterval;
    }

    /**
     * 设置结束时间(elapsedRealtime)并开始倒数计时
     *
     * @param stopTimeInFuture
     */
    public void setStopTimeAndRun(long stopTimeInFuture) {
        cancel();
        mCancelled = false;
        mStopTimeInFuture = stopTimeInFuture;

        // Despite its name this holds the current time; a deadline at or before now finishes
        // synchronously without any tick.
        long millisLeft = SystemClock.elapsedRealtime();
        if (mStopTimeInFuture <= millisLeft) {
            onFinish();
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
    }

    /**
     * 设置开始指定Mill
     *
     * @param millisInFuture
     */
    public void setMillTimeAndRun(long millisInFuture) {
        cancel();
        mCancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            mStopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * Created at construction, so it runs on the Looper of the thread that builds the timer, and
     * callbacks arrive on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (ICountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    onTick(millisLeft);

                    // The next tick is a fixed interval after this one, and time spent in onTick
                    // is not subtracted. Example: a stop time 2500 ms away with interval 1000
                    // ticks at about 2500, 1500 and 500 ms left, then calls onFinish.
                    long delay = mCountdownInterval;

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
