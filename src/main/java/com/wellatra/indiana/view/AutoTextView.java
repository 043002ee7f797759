package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.Util;

/**
 * 自适应大小自动调整的TextView
 */
@Deprecated
public class AutoTextView extends TextView {

	// 最大size
	private final static int MAX_SIZE = 1000;
	// 最小size
	private final static int MIN_SIZE = 10;

	// 画笔对象
	private Paint paint;
	// 当前文本
	private String newText;
	// 上下文
	private Context context;

	public AutoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AutoTextView(Context context) {
		super(context);
		init(context);
	}

	@TargetApi(21)
	public AutoTextView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context);

	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {

		this.context = context;

		paint = new Paint();
		paint.set(getPaint());
	}

	/**
	 * 刷新
	 */
	private void refresh() {

		if (paint == null) {
			return;
		}

		L.d("开始刷新：View 宽度：" + getWidth());
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		L.d("开始刷新：可用宽度：" + width);
		// Searches down one size at a time from 1000 until the text fits the padded width,
		// stopping at MIN_SIZE 10, so very long text can still overflow.
		paint.setTextSize(MAX_SIZE);

		int size = MAX_SIZE;
		while (paint.measureText(newText) > width) {

			L.d("调整后实际宽度：" + paint.measureText(newText));
			--size;

			paint.setTextSize(size);
			if (size <= MIN_SIZE) {
				break;
			}
		}

		L.d("结束 实际大小：" + size);
		L.d("结束 实际大小：" + Util.px2sp(context, size));

		// The size is applied in pixels, matching the units used by the search; the log
		// line above shows the sp equivalent.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw && newText != null) {
			refresh();
		}
	}

	// 文本变化监听器
	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {

		super.onTextChanged(text, start, lengthBefore, lengthAfter);

		// Refitting happens on every text change; width is 0 before layout, so the size is
		// refitted again in onSizeChanged once the real width is known.
		newText = text.toString();
		refresh();
	}
}
