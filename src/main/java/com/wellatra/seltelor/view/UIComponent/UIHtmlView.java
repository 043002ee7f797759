/*
 * Reads textSize, textColor, text and maxLines from the XML attributes into fields. It then builds
 * a dithered, anti-aliased TextPaint from the color and size. onMeasure stores the height spec it
 * receives and leaves the measuring itself to View.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class UIHtmlView extends View {
	/**
	 * The array positions are the indexes that initAttr reads, 0 to 3, so reordering the entries
	 * would mix up the values.
	 */
	private static int ATTRS[] = { android.R.attr.textSize,
			android.R.attr.textColor, android.R.attr.text,
			android.R.attr.maxLines };
	
	private int textSize = 0;
	private int textColor = 0;
	private int maxLines = 0;
	private String text = null;
	private int heightMeasureSpec = 0;
	public UIHtmlView(Context context) {
		this(context, null);
	}

	public UIHtmlView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UIHtmlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// initAttr must run before init because the paint is built from textColor and textSize.
		initAttr(context, attrs);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public UIHtmlView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);

		initAttr(context, attrs);
		init();
	}

	private Paint textPaint = null;

	private void initAttr(Context context, AttributeSet attrs) {

		TypedArray attributes = context.obtainStyledAttributes(attrs, ATTRS);

		// A missing attribute keeps the current field value, which is 0 here; a missing text gives
		// null.
		this.textSize = attributes.getDimensionPixelSize(0, this.textSize);
		this.textColor = attributes.getColor(1, this.textColor);
		this.text = attributes.getString(2);
		this.maxLines = attributes.getInt(3, this.maxLines);
		// Returns the TypedArray to the framework once all four values are copied out.
		attributes.recycle();
	}

	private void init() {
		initPaint();

	}

	private void initPaint() {
		textPaint = new TextPaint();
		textPaint.setDither(true);
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		// A size of 0 leaves the TextPaint at its default text size.
		if (textSize > 0) {
			textPaint.setTextSize(textSize);
		}
		
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Keeps the latest height spec the parent gave during measuring.
		this.heightMeasureSpec = heightMeasureSpec;
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	
}
