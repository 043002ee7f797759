/*
 * A LineChart that stops a given parent from intercepting its touch gesture while a finger is
 * down, so that dragging on the chart is not taken over by an enclosing scrolling container.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;

public class CustomLineChart extends LineChart {

	private ViewGroup viewGroup;

	public CustomLineChart(Context context) {
		super(context);
	}
	
	public CustomLineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomLineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setParent(ViewGroup viewGroup) {
		this.viewGroup = viewGroup;
	}

	int lastX;
	int lastY;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// setParent must be called before the first touch; down and move lock the parent out,
			// and up hands interception back to it.
			viewGroup.requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			viewGroup.requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			viewGroup.requestDisallowInterceptTouchEvent(false);
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
