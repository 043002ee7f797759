/*
 * Countdown badge that stacks a time layout and a finish text in one frame, both driven by a timer
 * ticking every 80 ms. Starting with setStopTimeAndRun or setMillTimeAndRun hides the finish text,
 * shows the countdown and stores the end string. Each tick then calls formatTime, and at the end
 * the timer shows the end string instead. hidenTipView swaps the red rounded badge for a plain
 * text style with a fixed accent color.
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
import com.wellatra.indiana.module.adapter.viewholder.ICountDownTimer;
import com.wellatra.indiana.utils.DisplayUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 倒计时View
 *
 */
public class DbCountDownView extends FrameLayout {

    /**倒计时*/
    private static final long TIME_INTERVAL = 80;
    /**
     * Created in the constructor with this view as its owner; stopTimer cancels it.
     */
    private ICountDownTimer countDownTimer;

    /**默认时间*/
	private int ss = 1000;
	/**
	 * Lengths in milliseconds: a minute is 60,000, an hour 3,600,000 and a day 86,400,000; mm
	 * equals 1.
	 */
	private int mi = ss * 60;
	private int hh = mi * 60;
	private int dd = hh * 24;
	private int mm = ss / 1000;
	
	/**
	 * Reused for every tick and cleared at the start of formatTime.
	 */
	StringBuffer bf = new StringBuffer();
	/**
	 * Package-private so the timer class can show this text and toggle these views when it
	 * finishes.
	 */
	String endStr;
	TextView tvFinish;
	
	/**布局*/
	private TextView tv_time;
	private View ic_clock;
	private TextView tv_Tips;
	View countDownView;
	
	DbCountDownView$OnTimerListener onTimerListener;
	
	public DbCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflated without attaching, then added by hand, so countDownView is the layout root
		// itself rather than this frame.
		countDownView = LayoutInflater.from(context).inflate(R.layout.layout_db_count_down_indiana, this,false);
		ic_clock = countDownView.findViewById(R.id.ic_clock);
		tv_time = (TextView) countDownView.findViewById(R.id.tv_time);
		tv_Tips = (TextView) countDownView.findViewById(R.id.tv_Tips);
		tvFinish = new TextView(context);
		addView(countDownView);
		// Added after the countdown layout, so the finish text draws on top of it in the frame.
		addView(tvFinish);
		initView();
		// The timer is built last, after the views it writes to exist.
		countDownTimer = new DbCountDownView$MyCountDownTimer(this, TIME_INTERVAL);
	}	
	
	public DbCountDownView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DbCountDownView(Context context) {
		this(context, null);
	}

	/**
	 * Makes the background transparent, hides the icon and tips, left-aligns a 14 sp time text and
	 * keeps 8 dp padding on every side except the left.
	 */
	public void hidenTipView(){
		setBackgroundColor(Color.TRANSPARENT);
		ic_clock.setVisibility(View.GONE);
		tv_Tips.setVisibility(View.GONE);
		tv_time.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_time.setTextColor(Color.parseColor("#ff5f27"));
		tv_time.setTextSize(14.0f);
		int padding = DisplayUtil.dip2px(getContext(), 8.0f);
		setPadding(0, padding, padding, padding);
        tvFinish.setTextSize(11.0f);
        tvFinish.setGravity(Gravity.CENTER);
        tvFinish.setTextColor(Color.parseColor("#ff5f27"));
	}
	
	/**
	 * Defaults: finish text hidden, white and 13 sp, red rounded background and 8 dp padding on
	 * all sides.
	 */
	private void initView(){
		tvFinish.setVisibility(View.INVISIBLE);
		tvFinish.setGravity(Gravity.CENTER);
		tvFinish.setTextSize(13.0f);
		tvFinish.setTextColor(Color.WHITE);
		tvFinish.setBackgroundColor(Color.TRANSPARENT);	
		setBackgroundResource(R.drawable.bg_red_round); 
		int padding = DisplayUtil.dip2px(getContext(), 8.0f);
		setPadding(padding, padding, padding, padding);
	}
	
	public void setTipsText(String value){
		tv_Tips.setText(value);
	}
	
	/**
	 * Only stops ticking; the views keep the last time that was shown.
	 */
	public void stopTimer(){
		countDownTimer.cancel();
	}
	
	/**
	 * 启动倒计时
	 * @param stopTime 停止时间
	 * @param endStr 计时结束时的字符串
	 */
	public void setStopTimeAndRun(long stopTime, String endStr){
		// Visibility is reset before starting, so a view shown again after finishing displays the
		// countdown once more.
		tvFinish.setVisibility(View.INVISIBLE);
		countDownView.setVisibility(View.VISIBLE);
		this.endStr = endStr;
		countDownTimer.setStopTimeAndRun(stopTime);
	}
	
	/**
	 * 启动倒计时
	 * @param stopTime 毫秒时间
	 * @param endStr 计时结束时的字符串
	 */
	public void setMillTimeAndRun(long stopTime, String endStr){
		tvFinish.setVisibility(View.INVISIBLE);
		countDownView.setVisibility(View.VISIBLE);
		this.endStr = endStr;
		countDownTimer.setMillTimeAndRun(stopTime);
	}
	
	
	/**
	 * 日期转long
	 * @param date 格式：yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
	 * @return
	 */
	private long formatDate(String date) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		long millionSeconds = 0;
		try {
			millionSeconds = sf.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millionSeconds;
	}
	
	/**
	 * Shows only minutes, seconds and a fraction; days and hours are removed but not shown. E.g.
	 * 125,340 ms gives 2 minutes, 5 seconds and a remainder of 340, shown as "02 : 05 : 20";
	 * 3,725,000 ms shows "02 : 05 : 00" with the hour dropped.
	 */
	public void formatTime(long time) {
		long day = time / dd;
		long hour = (time - day * dd) / hh;
		long minute = (time - day * dd - hour * hh) / mi;
		long second = (time - day * dd - hour * hh - minute * mi) / ss;
		// The leftover 0 to 999 ms is divided by 17, giving 0 to 58.
		long microSecond = (time - day * dd - hour * hh - minute * mi - second
				* ss)
				/ mm / 17;

		bf.setLength(0);

		// Each field is padded to two digits with a leading zero.
		if (minute < 10) {
			bf.append(0).append(minute).append(" : ");
		} else {
			bf.append(minute).append(" : ");
		}

		if (second < 10) {
			bf.append(0).append(second).append(" : ");
		} else {
			bf.append(second).append(" : ");
		}
		
		if (microSecond < 10) {
			bf.append(0).append(microSecond);
		} else {
			bf.append(microSecond);
		}

		tv_time.setText(bf.toString());
	}

	public void setOnTimerListener(DbCountDownView$OnTimerListener onTimerListener) {
		this.onTimerListener = onTimerListener;
	}
}
