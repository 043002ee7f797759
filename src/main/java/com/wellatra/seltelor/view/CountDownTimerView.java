/*
 * Drives a ViewCountDownTimer with a 17 ms tick over a span that is given directly or as the
 * difference of two timestamp strings. Each setTimerDate cancels the previous timer first, so the
 * timer field holds at most one started timer. formatTime splits a remaining time into minute,
 * second and 17 ms step digits and shows them in three text views.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 刷新控件的计时器
 * 
 */
public class CountDownTimerView extends FrameLayout {
    private ViewCountDownTimer timer;
    private int secondMillis = 1000;   // 一秒钟的毫秒数
    private int minuteMillis = secondMillis * 60;   // 一分钟的毫秒数
    private int hourMillis = minuteMillis * 60;     // 一小时的毫秒数
    private int dayMillis = hourMillis * 24;        // 一天的毫秒数
    private TextView tvResultMinute;
    private TextView tvResultSecond;
    private TextView tvResultMillSecond;
    private StringBuffer buffer = new StringBuffer();
    /**
     * Equals 1 with the values above, so the millisecond step in formatTime is simply the
     * remainder divided by 17.
     */
    private int millisDivisor = secondMillis/1000;
    /**
     * Only stored here; no code in this class calls it.
     */
    CountDownTimerView$OnTimerListener onTimerListener;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 格式化一下日期为long类型
     * 
     * @param dateString
     * @return
     */
    private long formatDate(String dateString) {
        long time = 0;
        SimpleDateFormat sdf;
        // The quoted Z is a literal, so the string is read in the default time zone; both ends of
        // a span are read the same way.
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            time = sdf.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
    public void setTimerDate(long millisInFuture){
        if(timer!=null) timer.cancel();
        timer = new ViewCountDownTimer(this,millisInFuture, 17);
        timer.start();// 开始计时
    }

    public void setTimerDate(String startTime,String endTime) {
        // endTime minus startTime; an unparsable string counts as 0.
        long millisInFuture = formatDate(endTime) - formatDate(startTime);
        if(timer!=null) timer.cancel();
        timer = new ViewCountDownTimer(this,millisInFuture, 17);
        timer.start();// 开始计时
    }


    public void formatTime(long ms) {
        long day = ms / dayMillis;
        long hour = (ms - day * dayMillis) / hourMillis;
        long minute = (ms - day * dayMillis - hour * hourMillis) / minuteMillis;
        long second = (ms - day * dayMillis - hour * hourMillis - minute * minuteMillis) / secondMillis;
        // Example: 61500 ms gives minute 1, second 1 and 500/17 = 29, shown as 01, 01, 29; the
        // step count never exceeds 58, so two digits are enough.
        long milliSecond = (ms - day * dayMillis - hour * hourMillis - minute * minuteMillis - second * secondMillis) / millisDivisor / 17;

        // Days and hours are subtracted out but not displayed, so 1 h 5 min shows a minute field
        // of 05.
        String strMinute = minute < 10 ? "0" + minute : "" + minute;// 分钟
        String strSecond = second < 10 ? "0" + second : "" + second;// 秒
        String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : "" + milliSecond;// 毫秒

        tvResultMinute.setText(strMinute);
        tvResultSecond.setText(strSecond);
        tvResultMillSecond.setText(strMilliSecond);

    }
    /**
     * 计时完毕时触发
     */
    public void setOnTimerListener(CountDownTimerView$OnTimerListener onTimerListener){
        this.onTimerListener = onTimerListener;
    }
    public void cancelTimer(){
        if(timer!=null)
        timer.cancel();
    }
}
