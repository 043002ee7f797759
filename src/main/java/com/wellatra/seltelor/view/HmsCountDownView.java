package com.wellatra.seltelor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

import java.util.Calendar;

public class HmsCountDownView extends LinearLayout {

	private final long HOUR_1 = 3600;
	private TextView[] mTextView = new TextView[4];
	private long mDestEndTime = 0;
	private CountDownThread mThread = null;
	private Handler mHandler;
	private TextView text_hour_point;
	private TextView text_min_point;
	private int limit = 2;  // 默认小时是以2个TextView展示
	private TextView[] mHourTextView;  // 小时数值以几个TextView表示
	private int drawbleResId = R.drawable.bg_timer_gray;
	private int textColor = getResources().getColor(R.color.black);
	private int dptopx2;
	private boolean needMargin = true;
	private Context context = null;
	private LinearLayout layout_hour = null;
	private LinearLayout layout_min = null;
	private LinearLayout layout_sec = null;
	private ICountListener mCountListener;
	
	public HmsCountDownView(Context context) {
		this(context, null);
	}
	public HmsCountDownView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HmsCountDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mHandler = new HmsCountDownHandler(this);
		init(context);
	}

	@TargetApi(21)
	public HmsCountDownView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		mHandler = new HmsCountDownHandler(this);
		init(context);
	}

	public void init(Context context) {
		this.context = context;
		dptopx2 = Util.dpToPx(context.getResources(), 2);
		View view = inflate(context, R.layout.hms_count_down_view_layout, null);
		addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout_hour = (LinearLayout)view.findViewById(R.id.layout_hour);
		layout_min = (LinearLayout)view.findViewById(R.id.layout_min);
		layout_sec = (LinearLayout)view.findViewById(R.id.layout_sec);

		// 初始化分钟、秒的数值框
		mTextView[0] = (TextView) view.findViewById(R.id.tv_min_pre);
		mTextView[1] = (TextView) view.findViewById(R.id.tv_min_post);
		mTextView[2] = (TextView) view.findViewById(R.id.tv_sec_pre);
		mTextView[3] = (TextView) view.findViewById(R.id.tv_sec_post);
		
		text_hour_point = (TextView) view.findViewById(R.id.text_hour_point);
		text_min_point = (TextView) view.findViewById(R.id.text_min_point);
	}
	
	/**
	 * 初始化小时值
	 * @param isTabletDevice
	 */
	private TextView getTextView(boolean isTabletDevice , boolean hasMargin)
	{
		TextView textView = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if(needMargin && hasMargin)
			params.setMargins(Util.dpToPx(context.getResources(), 2), 0, 0, 0);
		textView.setLayoutParams(params);
		textView.setPadding(
				Util.dpToPx(context.getResources(), isTabletDevice ? 2 : 4),
				Util.dpToPx(context.getResources(), isTabletDevice ? 2 : 4), 
				Util.dpToPx(context.getResources(), isTabletDevice ? 2 : 4), 
				Util.dpToPx(context.getResources(), isTabletDevice ? 2 : 4));
		textView.setText("0");
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(10);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.drawable.bg_black_round);
		return textView;
	}

	private void addHourTextView(boolean isTabletDevice){
		layout_hour.removeAllViews();
		mHourTextView = new TextView[limit];
		for(int i= 0 ; i < limit ; i++){
			mHourTextView[i] = getTextView(isTabletDevice, i > 0);
			layout_hour.addView(mHourTextView[i]);
		}
	}
	public void setDestTime(long timestamp) {
		setDestTime(timestamp, 2);
	}

	public void setDestTime(long timestamp, int limit) {
		this.limit = limit;
		addHourTextView(false);
		mDestEndTime = timestamp;
		start();
	}

	public void setCountDownFinishListener(ICountListener countListener)
	{
		mCountListener = countListener;
	}
	
	/**
	 * 按剩余小时数的位数设置倒计时
	 * @param timestamp
	 * @param bgResId
	 * @param textSize
	 * @param textColor
	 * @param splitColor
	 */
	public void setDestTime(long timestamp, int bgResId, int textSize, int textColor, int splitColor)
	{
		long endTime = timestamp - Calendar.getInstance().getTimeInMillis() / 1000;
		if(endTime >= (100 * 60 * 60)){
			limit = String.valueOf(endTime/(60 * 60)).length();
			needMargin = false;
		}else{
			this.limit = 2;
			needMargin = true;
		}
		addHourTextView(true);
		mDestEndTime = timestamp;
		setTextViewColor(textColor);
		setPointViewColor(splitColor);
		setLayoutBackground(bgResId, textSize);
		start();
	}

	/**
	 * 商品详情页面倒计时
	 * @param timestamp
	 * @param textColor
	 * @param bgResId
	 */
	public void setDestTimeGoodsDetail(long timestamp, int textColor, int bgResId)
	{
		this.limit = 3;
		addHourTextView(true);
		mDestEndTime = timestamp;
		setTextViewColor(textColor);
		setPointViewColor(R.color.common_orange);
		setLayoutBackground(bgResId);
		start();
	}
	
	/**
	 * 拼团列表页面倒计时
	 * @param timestamp
	 * @param bgResId
	 * @param textSize
	 * @param textColor
	 * @param splitColor
	 */
	public void setDestTimeGroupBuying(long timestamp, int bgResId, int textSize, int textColor, int splitColor)
	{
		this.limit = 2;
		addHourTextView(true);
		mDestEndTime = timestamp;
		setTextViewColor(textColor);
		setPointViewColor(splitColor);
		setLayoutBackground(bgResId, textSize);
		start();
	}
	
	public void start() {
		long currentTime = Calendar.getInstance().getTimeInMillis() / 1000;
		timeout = mDestEndTime - currentTime;

		stop();

		if (timeout > 0 && mThread == null) {
			mThread = new CountDownThread(timeout);
			mThread.start();
		}
	}
	
	long timeout;
	
	public boolean isRunTimer(){
		return timeout > 0;
	}

	public void stop() {
		if (mThread != null) {
			mThread.cancel();
			CountDownThread tmp = mThread;
			mThread = null;
			tmp.interrupt();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mDestEndTime > 0) {
			start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stop();
		super.onDetachedFromWindow();
	}

	final void showTime(long timeout) {
		if (timeout == 0) {
			if (context != null && context instanceof ICountListener) {
				((ICountListener) context).onFinish();
			}else if (mCountListener != null) {
				mCountListener.onFinish();
			}
		}
		
		long tmp = timeout / 3600;	// 时间占位
		
		int base = 1;
		for(int i= 1 ; i< mHourTextView.length ; i++){
			base*=10;
		}
		
		// 只保留小时框能显示的位数
		tmp = tmp - tmp / (10 * base) * (10 * base);

		boolean tmpFlag = true;
		for(int i = 0 ; i < mHourTextView.length - 1 ; i++){
			long curt = tmp / base;
			if(curt == 0 && mHourTextView.length- i > 2  && tmpFlag){
				mHourTextView[i].setVisibility(View.GONE);
			}else{
				tmpFlag = false;
				mHourTextView[i].setText(String.valueOf(curt));
				mHourTextView[i].setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams layoutParams = (LayoutParams) mHourTextView[i].getLayoutParams();
				layoutParams.setMargins(0, 0, 0, 0);
			}
			tmp -= curt * base;
			base = base/10;
		}
		
		mHourTextView[mHourTextView.length - 1].setText(String.valueOf(timeout / 3600 % 10));

		timeout = timeout % 3600;

		long temp = timeout  / 60 / 10;
		mTextView[0].setText(String.valueOf(temp));

		temp = timeout / 60 % 10;
		mTextView[1].setText(String.valueOf(temp));

		timeout = timeout % 60;

		temp = timeout / 10;
		mTextView[2].setText(String.valueOf(temp));

		temp = timeout % 10;
		mTextView[3].setText(String.valueOf(temp));

	}


	private class CountDownThread extends Thread {
		private long remaining = 0;

		public CountDownThread(long remaining) {
			if (remaining > 0) {
				this.remaining = remaining;
			}
		}

		public void cancel() {
			remaining = 0;
		}

		@Override
		public void run() {
			while (remaining >= 0 && !isInterrupted()) {
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.obj = Long.valueOf(remaining);
				mHandler.sendMessage(msg);

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				remaining--;
			}
		}
	}
	
	/**
	 * 设置数字框颜色
	 * @param resId
	 */
	public void setTextViewColor(int resId)
	{
		if(resId != -1 && resId != 0)
			textColor = getResources().getColor(resId);
		
		for(int i = 0; i < mTextView.length; i++)
			mTextView[i].setTextColor(textColor);
		
		if(mHourTextView != null){
			for(int i=0 ; i<mHourTextView.length ; i++)
				mHourTextView[i].setTextColor(textColor);
		}
	}
	
	/**
	 * 设置数字框背景
	 * @param resId
	 */
	public void setTextViewBackgroundResId(int resId)
	{
		if(resId != -1 && resId != 0)
			drawbleResId = resId;
		
		for(int i = 0; i < mTextView.length; i++)
			mTextView[i].setBackgroundResource(drawbleResId);
		
		if(mHourTextView != null){
			for(int i=0 ; i<mHourTextView.length ; i++)
				mHourTextView[i].setBackgroundResource(drawbleResId);
		}
	}
	
	/**
	 * 设置点颜色
	 * @param resId
	 */
	private void setPointViewColor(int resId)
	{
		int splitColor = getResources().getColor(resId);
		text_hour_point.setTextColor(splitColor);
		text_min_point.setTextColor(splitColor);
	}
	
	/**
	 * 设置背景
	 * @param resId
	 */
	private void setLayoutBackground(int resId)
	{
		int transparentColor = getResources().getColor(R.color.transparent);
		for(int i = 0; i < mTextView.length; i++)
		{
			mTextView[i].setBackgroundColor(transparentColor);
			mTextView[i].setPadding(0, 0, 0, 0);
			mTextView[i].setTextSize(12);
		}
		
		if(mHourTextView != null){
			for(int i=0 ; i<mHourTextView.length ; i++){
				mHourTextView[i].setBackgroundColor(transparentColor);
				mHourTextView[i].setPadding(0, 0, 0, 0);
				mHourTextView[i].setTextSize(12);
			}
		}
			
		layout_hour.setBackgroundResource(resId);
		layout_min.setBackgroundResource(resId);
		layout_sec.setBackgroundResource(resId);
		setMargin();
	}
	
	/**
	 * 设置背景和字号
	 * @param resId
	 * @param textSize
	 */
	private void setLayoutBackground(int resId, int textSize)
	{
		int transparentColor = getResources().getColor(R.color.transparent);
		for(int i = 0; i < mTextView.length; i++)
		{
			mTextView[i].setBackgroundColor(transparentColor);
			mTextView[i].setPadding(0, 0, 0, 0);
			mTextView[i].setTextSize(textSize);
		}
		
		if(mHourTextView != null){
			for(int i=0 ; i < mHourTextView.length ; i++){
				mHourTextView[i].setBackgroundColor(transparentColor);
				mHourTextView[i].setPadding(0, 0, 0, 0);
				mHourTextView[i].setTextSize(textSize);
			}
		}
		layout_hour.setBackgroundResource(resId);
		layout_min.setBackgroundResource(resId);
		layout_sec.setBackgroundResource(resId);
		setMargin();
	}

	private void setMargin(){
		//设置内边距
		layout_hour.setPadding(dptopx2,dptopx2,dptopx2,dptopx2);
		layout_min.setPadding(dptopx2,dptopx2,dptopx2,dptopx2);
		layout_sec.setPadding(dptopx2,dptopx2,dptopx2,dptopx2);

		//设置分段点的间距
		LinearLayout.LayoutParams layoutParams = (LayoutParams) layout_hour.getLayoutParams();
		layoutParams.rightMargin = dptopx2;
		layoutParams = (LayoutParams) layout_min.getLayoutParams();
		layoutParams.leftMargin = dptopx2;
		layoutParams.rightMargin = dptopx2;
		layoutParams = (LayoutParams) layout_sec.getLayoutParams();
		layoutParams.leftMargin = dptopx2;
	}
	
	public interface ICountListener
	{
		void onFinish();
	}
}
