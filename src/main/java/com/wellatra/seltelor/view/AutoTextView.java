/*
 * TextView that shrinks its text so it fits in the content width. Whenever the text or the width
 * changes, a private copy of the view's paint measures the text, starting at 1000 px and stepping
 * down one pixel at a time. The fitted size is then applied to the view itself in pixels.
 */
package com.wellatra.seltelor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

/**
 * 自适应的TextView，根据文本的长度调整文字大小
 */
@Deprecated
public class AutoTextView extends TextView
{
	private Context context;

	/**
	 * Copy of the view's paint, so trial sizes during the search never change what the view draws.
	 */
	private Paint paint;
	private String newText;

	/**
	 * Search bounds in pixels; the result never goes below 10, even if the text still overflows.
	 */
	private static final int MAX_SIZE = 1000;
	private static final int MIN_SIZE = 10;

	public AutoTextView(Context context)
	{
		super(context);
		init(context);
	}

	@TargetApi(21)
	public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public AutoTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		this.context = context;
		paint = new Paint();
		paint.set(this.getPaint());
	}

	private void refresh()
	{
		// paint is still null when the TextView constructor sets the initial text, because fields
		// are assigned only after super returns; this check skips that early call, and
		// onSizeChanged fits that text later.
		if (paint != null)
		{
			L.d("开始刷新：View 宽度：" + getWidth());
			// Before layout getWidth() is 0, so the width is negative and the loop shrinks the
			// size to MIN_SIZE; onSizeChanged refits once the real width is known.
			int maxTextWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			L.d("开始刷新：可用宽度：" + maxTextWidth);
			int textSize = MAX_SIZE;
			paint.setTextSize(MAX_SIZE);
			// Stepping down by one from 1000 can take up to 990 measurements; the break stops at
			// 10, so text that never fits ends at 10 px instead of shrinking further.
			while (paint.measureText(newText) > maxTextWidth)
			{
				L.d("调整后实际宽度：" + paint.measureText(newText));
				textSize--;
				paint.setTextSize(textSize);
				if (textSize <= MIN_SIZE)
				{
					break;
				}
			}
			L.d("结束 实际大小：" + textSize);
			L.d("结束 实际大小：" + Util.px2sp(context, textSize));
			// The size is applied in pixels, the unit the search measured with.
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Refits only when the width changes, since height plays no part in the search, and only
		// once some text has arrived.
		if (w != oldw && newText != null)
		{
			refresh();
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
	{
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		newText = text.toString();
		refresh();
	}
}
