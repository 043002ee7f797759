/*
 * Provides a quantity stepper made of a minus button, a number label and a plus button. Taps
 * change currentValue in onClick. Every change, including those from setCurrentValue and
 * setMaxValue, goes through changeButtonBackGround, which clamps the value, dims the buttons at
 * the limits, updates the label and notifies the listener.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.ToastUtil;

public class NumberCreaseView extends LinearLayout implements View.OnClickListener {
	private int currentValue = 1;// 数量
	private int maxValue = Integer.MAX_VALUE;// 最大值
	private DrawableCenterTextView btn_dec = null;// 减少
	private DrawableCenterTextView btn_inc = null;// 增加
	private TextView tv_number = null;// 数量
	private OnChangedListener listener = null;

	public NumberCreaseView(Context context) {
		super(context);
		init(context);
	}

	public NumberCreaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NumberCreaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The view is inflated without a parent and then added below with MATCH_PARENT in both
		// directions, so it fills this layout.
		View open = LayoutInflater.from(context).inflate(R.layout.layout_number_crease, null);
		btn_dec = (DrawableCenterTextView) open.findViewById(R.id.btn_dec);
		btn_inc = (DrawableCenterTextView) open.findViewById(R.id.btn_inc);
		tv_number = (TextView) open.findViewById(R.id.number);

		btn_dec.setOnClickListener(this);
		btn_inc.setOnClickListener(this);
		this.addView(open, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	// 增加&减少
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_inc:
			// At the maximum, a short centered toast appears and the value stays put. For example,
			// with a maximum of 3, tapping plus at 3 keeps the value at 3.
			if (currentValue >= maxValue) {
				ToastUtil.show(v.getContext(), "不能超过最大库存", Toast.LENGTH_SHORT,
						Gravity.CENTER);
				currentValue = maxValue;
			} else {
				currentValue += 1;
			}
			changeButtonBackGround();
			break;
		case R.id.btn_dec:
			// Taps never take the value below 1, but the listener is still called on a tap at 1.
			if (currentValue <= 1) {
				currentValue = 1;
			} else {
				currentValue -= 1;
			}
			changeButtonBackGround();
			break;
		}
	}

	private void changeButtonBackGround() {
		// This clamp allows values from 0 to maxValue, one lower than the tap floor of 1, so
		// setCurrentValue(0) keeps 0 and dims the minus button.
		if (currentValue <= 0) {
			currentValue = 0;
			btn_dec.setAlpha(0.5f);
			btn_inc.setAlpha(maxValue > 0 ? 1f : 0.5f);
		} else if (currentValue >= maxValue) {
			currentValue = maxValue;
			btn_inc.setAlpha(0.5f);
			btn_dec.setAlpha(1f);
		} else {
			btn_dec.setAlpha(1f);
			btn_inc.setAlpha(1f);
		}
		tv_number.setText(currentValue+"");
		if(null!=listener){
			listener.onChanged(this,currentValue);
		}
	}

	public void setCurrentValue(int currentValue) {
		this.currentValue = currentValue;
		changeButtonBackGround();
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		changeButtonBackGround();
	}

	public int getCurrentValue() {
		return currentValue;
	}

	public interface OnChangedListener {
		public void onChanged(View view, int value);
	}

}
