package com.wellatra.seltelor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that caps its measured height at maxHeight; an UNSPECIFIED height is measured as at
 * most maxHeight, and other measure modes are kept.
 */
public class AutoFitScrollView extends ScrollView {
	/**
	 * Defaults to 0, which caps the height at 0 until setMaxHeight is called.
	 */
	private int maxHeight; 

	public AutoFitScrollView(Context context) {
		super(context);
	}

	public AutoFitScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoFitScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(value = 21)
	public AutoFitScrollView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) { 
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = View.MeasureSpec.getMode(heightMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		// Under UNSPECIFIED mode the size handed down is usually 0, so the cap itself is handed on
		// as an AT_MOST limit.
		height = height>maxHeight || mode == View.MeasureSpec.UNSPECIFIED?maxHeight:height;
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height,
				mode == View.MeasureSpec.UNSPECIFIED?View.MeasureSpec.AT_MOST:mode);
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	 
	/**
	 * 设置最大高度
	 * @param maxHeight
	 */
	public void setMaxHeight(int maxHeight){
		this.maxHeight = maxHeight;
	}
}
