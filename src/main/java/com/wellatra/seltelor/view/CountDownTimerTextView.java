/*
 * Runs a TextCountDownTimer with a one-second tick toward a target time and stops it when the view
 * leaves the window. Each set method cancels any running timer before computing the remaining
 * time, and starts a new timer only if that time is positive. formatTime renders a millisecond
 * span as the remaining days, hours, minutes and seconds.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 *刷新控件的计时器
 * 
 */
public class CountDownTimerTextView extends TextView {
    private TextCountDownTimer timer;
    /**
     * Updated only when a timer actually starts.
     */
    String endStr;
    public CountDownTimerTextView(Context context) {
        super(context);
    }

    public CountDownTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detach cancels the timer, but attach does not restart it, so a re-attached view stays
        // stopped until a set method is called again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    public void setMillisInFuture(long time,String endStr) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Calendar calendar = Calendar.getInstance();
        // time is an absolute epoch-millisecond target measured against the device clock; a past
        // target leaves no timer running.
        time = time-calendar.getTimeInMillis();
        if(time>0) {
            timer = new TextCountDownTimer(this, time, 1000);
            timer.start();
            this.endStr = endStr;
        }
    }
    public void setMillisInFuture(long time,long current,String endStr){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Same as above, but measured against a caller-supplied current time instead of the device
        // clock.
        time = time-current;
        if(time>0) {
            timer = new TextCountDownTimer(this, time, 1000);
            timer.start();
            this.endStr = endStr;
        }
    }
    public void setSecondInFuture(long time,long current,String endStr) {
          setMillisInFuture(time*1000,current*1000,endStr);
    }
    public String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second; leftover milliseconds
        // are dropped.
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuilder sb = new StringBuilder();
        sb.append("剩余").append(day).append("天").append(hour).append("时").append(minute).append("分").append(second).append("秒");
        return sb.toString();
    }
}
