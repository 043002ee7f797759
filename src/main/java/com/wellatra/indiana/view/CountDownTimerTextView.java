/*
 * TextView that counts down to an end time by running a TextCountDown with a one-second step.
 * Setting a new target replaces any running countdown, and the countdown is cancelled when the
 * view leaves the window.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class CountDownTimerTextView extends TextView {

	private TextCountDown timer;
	String endStr;

	public CountDownTimerTextView(Context context) {
		super(context);
	}
	
	public CountDownTimerTextView(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	
	public CountDownTimerTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

	}
	
	/**
	 * Remaining time is measured against the device clock; if it is zero or negative no countdown
	 * starts, and endStr keeps its previous value.
	 */
	public void setMillisInFuture(long endMillis,String endStr) {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		long from = Calendar.getInstance().getTimeInMillis();
		long period = endMillis - from;

		if (period > 0) {
			timer = new TextCountDown(this, endMillis - from, 1000);
			timer.start();
			this.endStr = endStr;
		}
	}
	
	/**
	 * @param endMillis 结束时间
	 * @param nowMillis 现在时间
	 */
	public void setMillisInFuture(long endMillis,long nowMillis,String endStr){
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		long from = nowMillis;
		long period = endMillis - from;

		if (period > 0) {
			timer = new TextCountDown(this, endMillis - from, 1000);
			timer.start();
			this.endStr = endStr;
		}
	}

	/**
	 * Converts both seconds arguments to milliseconds and delegates, e.g. end 120 and now 60 give
	 * a 60000 ms countdown.
	 */
	public void setSecondInFuture(long endSeconds,long nowSeconds,String endStr){
		this.setMillisInFuture(endSeconds * 1000, nowSeconds * 1000, endStr);
	}
	
	/**
	 * Splits the milliseconds into days, hours, minutes and whole seconds, dropping the remainder,
	 * e.g. 90061000 gives 剩余1天1时1分1秒; a null argument throws NullPointerException on unboxing.
	 */
	public String formatTime(Long mss ) {  
        Integer ss = 1000;  
        Integer mi = ss * 60;  
        Integer hh = mi * 60;  
        Integer dd = hh * 24;  
  
        Long day = mss / dd;  
        Long hour = (mss - day * dd) / hh;  
        Long minute = (mss - day * dd - hour * hh) / mi;  
        Long second = (mss - day * dd - hour * hh - minute * mi) / ss;  
        
  
        StringBuffer sb = new StringBuffer();  
        sb.append("剩余");
            sb.append(day+"天");  
            sb.append(hour+"时");  
            sb.append(minute+"分");  
            sb.append(second+"秒");  
        return sb.toString();  
    }   

}// end of class
