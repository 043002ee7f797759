/*
 * FrameLayout that stacks an inflated timer layout with a centred status TextView above it. It
 * drives a ViewCountDown that shows the remaining time as minutes, seconds and a two-digit
 * sub-second counter. A countdown starts from either a millisecond difference or two timestamp
 * strings, and each start cancels the previous timer. cancelTimer stops it when the owning screen
 * ends.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 一个带单位的倒计时的View
 */
public class CountDownTimerView extends FrameLayout{

    OnTimerListener onTimerListener;

    private TextView  tvResultMillSecond;//毫秒
    private TextView tvResultMinute;//分钟
    private TextView tvResultSecond;//秒

    /**
     * The unit sizes are in milliseconds; millisDivisor works out to 1, so the sub-second value
     * stays in milliseconds.
     */
    private int secondMillis = 1000;
    private int minuteMillis = secondMillis * 60;
    private int hourMillis = minuteMillis * 60;
    private int dayMillis = hourMillis * 24;
    private int millisDivisor = secondMillis / 1000;
    private StringBuffer buffer = new StringBuffer();
    private ViewCountDown timer;

    final View timerView;
    final TextView tvDesc;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timerView = LayoutInflater.from(context).inflate(R.layout.layout_ind_goods_timer_view, null);
        tvDesc=new TextView(context);
        tvDesc.setText("努力开奖中...");
        tvDesc.setTextColor(Color.parseColor("#ff5d37"));
        tvDesc.setTextSize(16);
        tvDesc.setBackgroundColor(Color.parseColor("#f7f7f7"));
        tvDesc.setGravity(Gravity.CENTER);
        addView(timerView);
        // tvDesc is added after timerView, so it is drawn on top of it within the frame.
        addView(tvDesc);
        findViews();
        setListener();
    }

    private void findViews() {
        tvResultMillSecond  = (TextView) findViewById(R.id.tvResultMillSecond);
        tvResultMinute = (TextView) findViewById(R.id.tvResultMinute);
        tvResultSecond = (TextView) findViewById(R.id.tvResultSecond);
    }

    private void setListener() {

    }

    /**
     * 把时间转换成毫秒
     * @param str
     * @return
     */
    private long formatDate(String str){
        // Z is quoted, so it matches a literal letter and the text is read in the device's default
        // time zone; a string that does not match leaves the result at 0.
        SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" );
        Date date = null;
        long l=0;
        try {
            date = sdf.parse(str);
            l=date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }


    /**
     * 时间差：毫秒
     * @param time
     */
    public void setTimerDate(long time){
        // Any earlier timer is cancelled first so two never update the views; the new one gets
        // time as its length and 0x11 as its third argument.
        if(timer!=null){
            timer.cancel();
        }
        timer = new ViewCountDown(this, time, 0x11);
        timer.start();
    }

    /**
     * 设置时间差
     */
    public void setTimerDate(String timestart,String timeend){
        // Yields end minus start; if either string fails to parse the result is based on 0 for it.
        long time= formatDate(timeend)-formatDate(timestart);
        if(timer!=null){
            timer.cancel();
        }
        timer = new ViewCountDown(this, time, 0x11);
        timer.start();
    }

    /**
     * 设置中奖时间
     * @param millisUntilFinished
     */
    public void formatTime(long millisUntilFinished){
        // Only minutes, seconds and a sub-second count are shown; days and hours are computed but
        // not displayed, so the minute text wraps at 60. For 3725500 ms the parts are 0 days, 1
        // hour, 2 minutes, 5 seconds and 500 ms, and 500/17 gives 29, shown as 02, 05, 29.
        long day = millisUntilFinished / dayMillis;
        long hour = (millisUntilFinished - day * dayMillis) / hourMillis;
        long minute = (millisUntilFinished - day * dayMillis - hour * hourMillis) / minuteMillis;
        long second = (millisUntilFinished - day * dayMillis - hour * hourMillis - minute * minuteMillis) / secondMillis;
        long milli = (millisUntilFinished - day * dayMillis - hour * hourMillis - minute * minuteMillis - second * secondMillis) / millisDivisor;
        //间隔时间
        long m = milli / 0x11;

        String minuteStr = minute+"";
        String secondStr = second+"";
        String milliStr = m+"";

        if (minute < 10) {
            minuteStr = "0" + minute;
        }
        if (second < 10) {
            secondStr = "0" + second;
        }
        if (m < 10) {
            milliStr = "0" + m;
        }
        tvResultMinute.setText(minuteStr);
        tvResultSecond.setText(secondStr);
        tvResultMillSecond.setText(milliStr);
    }

    public void setOnTimerListener(OnTimerListener timerListener){
        this.onTimerListener=timerListener;
    }


    public void cancelTimer(){
        //页面结束时，要把定时器结束
        if(timer!=null){
            timer.cancel();
        }

    }

    public interface OnTimerListener {
        void onTimerFinish();
    }
}
