/*
 * Lays out eleven single-character boxes in a row, one digit of a phone number per box. initView
 * sizes the boxes from the screen width and gives them all one shared bordered background. setText
 * then writes each character of the string into the box at the same index.
 */
package com.wellatra.seltelor.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

public class PhoneView extends LinearLayout {

	private Context context;

	public PhoneView(Context context) {
		super(context);
		initView(context);
	}
	
	public PhoneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PhoneView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}


	private void initView(Context context) {
		this.context=context;
		DisplayMetrics metric = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		// Each box is one eleventh of the screen width and fills the parent's height (-1). For
		// example, a 1080 px screen gives 98 px boxes, and 108 px for the wider kind.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width/11,-1);
		ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(width/11+10,-1);
		String color1 = "#2E3135";
		Color.parseColor(color1);
		String color2 = "#ffffff";
		int bgColor = Color.parseColor(color2);

		// One GradientDrawable, white with a 1 px border in input_line_color, serves as the
		// background of all eleven boxes.
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(bgColor);
		drawable.setBounds(0, 0, 1, 0);
		drawable.setStroke(1, getResources().getColor(R.color.input_line_color));
		for (int i = 0; i < 11; i++) {
			TextView v=new TextView(context);
			if(i<9)
			v.setLayoutParams(params);
			else{
			v.setLayoutParams(params1);
			}
			v.setText("");
			v.setTextColor(Color.BLACK);
			v.setGravity(Gravity.CENTER);
			v.setTextSize(15);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				v.setBackground(drawable);
			} else {
				v.setBackgroundDrawable(drawable);
			}
			// The params passed to addView replace those set above, so boxes 0 to 9 end up at
			// width/11 and only box 10 gets the extra 10 px.
			if(i<10){
					addView(v, i, params);
			}else{
					addView(v, i, params1);
			}
		}
	}

	public void setText(String phone) {
		// A null string, or one longer than 11 characters, returns early and leaves the boxes as
		// they were. For example, "138" fills boxes 0 to 2 and clears boxes 3 to 10.
		if(null==phone||phone.length()>11)return;
		TextView tv;
		for (int i = 0; i < 11; i++) {
			if(i < phone.length()){
				tv= (TextView) getChildAt(i);
				tv.setText(String.valueOf(phone.charAt(i)));
			}else{
				tv= (TextView) getChildAt(i);
				tv.setText("");
			}
			
		}
	}

}
