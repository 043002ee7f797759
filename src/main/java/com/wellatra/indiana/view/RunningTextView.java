/*
 * A text view that, when started, reads its own text as a numeric target. startRunning checks the
 * text, splits the target into twenty equal steps with the current value starting at the first
 * step, and starts a thread running a RunningTextRunnable. A RunningTextHandler is created for
 * each view when it is built. The overloads first set the start delay and a prefix string, and a
 * second start is refused while isRunning is set.
 */
package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.Util;

/**
 * 数字跑表控件
 */
@Deprecated
public class RunningTextView extends TextView {

	static final int RUNNING_MESSAGE_WHAT = 20;

	/** 默认的跑表时间 */
	static final int DEFAULT_RUNNING_DELAY = 30;

	/** 默认的跑表分割份数 */
	private static final int DEFAULT_SPLIT_COUNTS = 20;

	private static final int DEFAULT_SPLIT_VALUE = 300;

	@TargetApi(21)
	public RunningTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public RunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public RunningTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RunningTextView(Context context) {
		super(context);
		init(context);
	}

	private Context context;

	private String text;

	/** 加载等待延迟 */
	long start_delay = 0;

	/** 非首次启动的跑表延迟 */
	private long running_delay = -1;

	/** 跑表最大值 */
	double maxValue;

	String leftChar = "";

	/** 是否在跑 */
	boolean isRunning;

	private void init(Context context) {
		this.context = context;
		text = getText().toString();
	}

	/**
	 * 判断字符串str是否是浮点数
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// Each character is checked from the end and must fall between '.' and '9'; an empty
		// string passes, which startRunning guards against by checking for empty text first.
		for (int i = str.length(); --i >= 0;) {
			char chr = str.charAt(i);
			if (chr < 48 || chr > 57) {
				if (chr < 46 || chr > 57)
					return false;
			}
		}
		return true;
	}

	public void startRunning() {
		L.d("开始跑步数字");
		text = getText().toString();
		L.d("开始跑步数字 Text:" + text);
		// Returns early without starting for empty or non-numeric text, while a run is active, or
		// when the value is zero or negative.
		if (Util.isEmpty(text)) {
			L.d("空字符串");
			return;
		}
		if (!isNumeric(text)) {
			L.d("非法数字");
			return;
		}
		if (isRunning) {
			L.d("开始跑步数字 - 但是已经再跑了");
			return;
		}
		maxValue = Double.valueOf(text);
		L.d("开始跑步数字 maxValue:" + maxValue);
		if (maxValue <= 0) {
			L.d("开始跑步数字 - because little than 0 , so return this .");
			return;
		}
		if (!isRunning) {
			L.d("开始跑步数字 - 启动");
			// For example, the text "100" gives maxValue 100.0, splited_value 5.0 and a first
			// current_value of 5.0.
			splited_value = maxValue / DEFAULT_SPLIT_COUNTS;

			L.d("开始跑步数字 - 启动 splited_value：" + splited_value);
			current_value = splited_value;
			L.d("开始跑步数字 - 启动 current_value：" + current_value);
			Runnable runnable = new RunningTextRunnable(this);
			new Thread(runnable).start();
			isRunning = true;
		} else {
			L.d("开始跑步数字 - 但是已经再跑了");
			return;
		}
	}

	public void startRunning(long max_delay) {
		this.start_delay = max_delay;
		startRunning();
	}

	public void startRunning(long max_delay, String leftChar) {
		this.start_delay = max_delay;
		this.leftChar = leftChar;
		startRunning();
	}

	/** 分割值 */
	double splited_value = 0;
	/** 当前值 */
	double current_value = 0;

	/**
	 * The handler is created when the fields are initialised and is given this view.
	 */
	Handler handler = new RunningTextHandler(this);
}
