/*
 * White single-line TextView that counts down and then shows a stored end text. Both
 * setMillisInFuture overloads cancel any running MillTimer and start a new one ticking each second
 * when the remaining time is positive. Each tick writes formatTime output, and onFinish writes
 * endStr. stopRunTime cancels the timer and can show endStr at once.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatra.indiana.module.adapter.viewholder.OnFinishListenner;

public class DownTimerMillTextView extends TextView {
    public DownTimerMillTextView(Context context) {
        this(context, null);
    }

    public DownTimerMillTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownTimerMillTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
        setSingleLine();
    }

    private MillTimer timer;

    public void setMillisInFuture(long millisInFuture,String endStr) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A zero or negative duration leaves no timer running, the text unchanged and endStr not
        // updated.
        if (millisInFuture > 0l) {
            timer = new MillTimer(millisInFuture, 1000);
            timer.start();
            this.endStr=endStr;
        }
    }
    public void setMillisInFuture(long millisInFuture,long beforeTime,String endStr) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Remaining time is the target minus the elapsed offset; 60000 and 15000 give a 45000 ms
        // countdown.
        long l = millisInFuture-beforeTime;
        if (l > 0) {
            timer = new MillTimer(l, 1000);
            timer.start();
            this.endStr=endStr;
        }
    }

    String endStr;
    OnFinishListenner mOnFinishListenner;
    public void setOnFinishListenner(OnFinishListenner onFinishListenner) {
        this.mOnFinishListenner=onFinishListenner;

    }
    public String formatTime(Long millisUntilFinished) {
        Integer ONE_SECOND = 1000;
        Integer ONE_MINUTE = ONE_SECOND *60;
        Integer ONE_HOUR = ONE_MINUTE *60;
        Integer ONE_DAY = ONE_HOUR *24;
        // For 3725000 ms: day 0, hour 1, minutes 2, seconds 5, giving "1:2:5:". Whole days are
        // removed and never shown, and the hour branch adds no zero padding.
        Long day=millisUntilFinished/ONE_DAY;
        Long hour = (millisUntilFinished-day*ONE_DAY) / ONE_HOUR;
        Long time = (millisUntilFinished-day*ONE_DAY-hour*ONE_HOUR) / ONE_MINUTE;
        Long second = (millisUntilFinished-day*ONE_DAY-hour*ONE_HOUR-time*ONE_MINUTE) / ONE_SECOND;
        if (hour!=0){
            return hour+":"+time+":" +second +":";
        }else {
            // Below one hour the four branches cover every pairing of minutes and seconds above
            // and below 10; 65000 ms gives "01:05:".
            if (second < 10&&time>=10) {
                return time + ":"+String.valueOf("0" +second)+":";
            }
            if (second >= 10&&time>=10) {
                return  time + ":"+second+":";
            }
            if (second >=10&&time<10) {
                return  "0"+time + ":"+second+":";
            }
            if (second < 10&&time<10) {
                return "0"+time + ":0"+second+":";
            }
        }
        return endStr;
    }
    public void stopRunTime(boolean isEnd){
        // The cancelled timer stays referenced; a later setMillisInFuture cancels it again before
        // replacing it.
        if (timer != null) {
            timer.cancel();
        }
        // With false, the last tick's text stays on screen.
        if (isEnd){
            setText(endStr);
        }


    }

    /**
     * Inner class so the callbacks can call setText and formatTime on this view.
     */
    private class MillTimer extends CountDownTimer {

        MillTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Receives the remaining time every 1000 ms as passed in setMillisInFuture.
            setText(formatTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // Shows the end text stored when this timer was started.
            setText(endStr);
        }
    }

}
