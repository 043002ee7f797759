/*
 * FrameLayout showing a countdown as minutes and seconds plus a moving two-digit fraction. The
 * constructor inflates count_time_layout and binds one MyCountDownTimer to this view.
 * setStopTimeAndRun stores the end text, hands the stop time to that timer and starts a
 * ValueAnimator that cycles the fraction. The timer fills tv_time through formatTime, and on
 * finish shows getEndStr and hides the fraction. stopTimer cancels both.
 */
package com.wellatra.indiana.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.viewholder.ICountDownTimer;
import com.wellatra.indiana.module.adapter.viewholder.OnFinishListenner;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 带毫秒的倒计时
 */
public class DbIndDownTimeView extends FrameLayout{
    /**
     * These three fields are package-private so MyCountDownTimer can write the texts and reach the
     * listener.
     */
    TextView tv_second;
    TextView tv_time;
    OnFinishListenner mLisenter;
    private String endStr;

    public DbIndDownTimeView(Context context) {
        this(context,null);
    }
    public void setOnEndLisenter(OnFinishListenner mlisenter){
        this.mLisenter=mlisenter;
    }
    public DbIndDownTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbIndDownTimeView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView();
        // Built after initView so the text views exist before any tick can reach them.
        countDownTimer=new DbIndDownTimeView$MyCountDownTimer(this, 1000);
    }
    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.count_time_layout,null);
        tv_time = (TextView) inflate.findViewById(R.id.tv_time);
        tv_second = (TextView) inflate.findViewById(R.id.tv_second);
        addView(inflate);
    }

    private CountDownTimer timer;
    private ICountDownTimer countDownTimer;

    public void stopTimer() {
        // countDownTimer is set in every constructor path, so it is not null here; the animator
        // may be null if no run was started.
        countDownTimer.cancel();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    /**
     * Start value of the fraction animation, counting down to 10.
     */
    private int mill = 99;
    private ValueAnimator valueAnimator;

    public void setStopTimeAndRun(long timeInMillis, String endTime) {
        // Stored before the run starts so the timer's onFinish can show it.
        this.endStr = endTime;
        countDownTimer.setStopTimeAndRun(timeInMillis);
        // Cancelling the previous animator keeps repeated calls from leaving two update listeners
        // writing tv_second.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Runs 99 down to 10 over 1000 ms, and 30000 repeats give 30001 cycles in all, roughly 8.3
        // hours of fraction updates.
        valueAnimator = ValueAnimator.ofInt(mill, 10);
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(30000);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // An animated value of 57 shows as ".57"; values never drop below 10, so two
                // digits are kept.
                tv_second.setText("." + value);
            }
        });
        valueAnimator.start();

    }


    public void setTimeData(String startTime, String endTime) {
        long l = formatDate(startTime);
        long e = formatDate(endTime);
    }
    /**
     * The 'Z' is matched as a literal character, so the time is read in the device default time
     * zone; on a parse failure the stack trace is printed and 0 is returned.
     */
    private long formatDate(String data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        long l = 0;
        try {
            l = sdf.parse(data).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;

    }
    /**
     * 剩余时间格式化
     *
     * @param millisUntilFinished
     * @return
     */
    public String formatTime(Long millisUntilFinished) {
        Integer ONE_SECOND = 1000;
        Integer ONE_MINUTE = 1000 * 60;
        // Whole minutes; for 125000 ms this is 2, leaving 5000 ms, so second is 5 and the result
        // is "02:05:".
        Long time = millisUntilFinished / ONE_MINUTE;
        Long second = (millisUntilFinished - time * ONE_MINUTE) / ONE_SECOND;
        // The "0" is prefixed for any minute count, so 12 minutes reads "012:"; the trailing colon
        // sits before the fraction text.
        if (second >= 10) {
            return "0" + time + ":" + second + ":";
        } else {
            return "0" + time + ":0" + second + ":";
        }
    }
    /**
     * Null until setStopTimeAndRun has been called.
     */
    public String getEndStr() {
        return endStr;
    }

    /**
     * Same effect as setOnEndLisenter; whichever is called last wins.
     */
    public void setListenner(OnFinishListenner mLisenter) {
        this.mLisenter=mLisenter;
    }
}
