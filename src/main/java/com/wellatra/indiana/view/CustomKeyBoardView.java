/*
 * Builds a four-row, three-column number pad of white keys on a grey background and reports taps
 * to a listener instead of editing text itself. Each text key sends its label with isDelete false;
 * the one image key at the bottom right sends null with isDelete true. Taps are dropped while
 * available is false. A separate buffer path, appendText and deleteText, writes into an EditText
 * bound by setEditText and keeps the cursor at the end.
 */
package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;

/**
 * 自定义键盘
 *
 */
public class CustomKeyBoardView extends LinearLayout{

	/**
	 * Mirrors the bound EditText; created on the first setEditText call and cleared on later ones,
	 * so appendText needs a bound field first.
	 */
	private StringBuffer sb;
	
	private Context context;
	
	private int defaultKeyBoardHeight;
	
	private EditText editText;
	
	CustomKeyBoardView$ClickKeyBoardListener clickKeyBoardListener;
	
	//数字：key          动作：delete
	private String[][] numbels = new String[][]{{"1", "2", "3"},{"4", "5", "6"},{"7", "8", "9"},{"","0",""}};
	
	/**
	 * When false, keyBoaardListener ignores every tap, delete included.
	 */
	boolean available = true;
	
	private boolean isIniting = true;
	
	public CustomKeyBoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundColor(Color.parseColor("#cbcfd5"));
		setOrientation(LinearLayout.VERTICAL);
		this.context = context;
		// 50 dp in pixels, the height of each text key; it must be set before initChildView reads
		// it.
		defaultKeyBoardHeight = DensityUtil.dp2px(getContext(), 50);
		initChildView(context);
	}

	public CustomKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!isInEditMode()){
			setBackgroundColor(Color.parseColor("#cbcfd5"));
			setOrientation(LinearLayout.VERTICAL);
			this.context = context;
			defaultKeyBoardHeight = DensityUtil.dp2px(getContext(), 50);
			initChildView(context);
		}
	}

	public CustomKeyBoardView(Context context) {
		super(context);
		if(!isInEditMode()){
			setBackgroundColor(Color.parseColor("#cbcfd5"));
			setOrientation(LinearLayout.VERTICAL);
			this.context = context;
			defaultKeyBoardHeight = DensityUtil.dp2px(getContext(), 50);
			initChildView(context);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Shades a text key while pressed and turns it white on release; returning false lets the
	 * click still fire. Below Honeycomb, no color change happens.
	 */
	private OnTouchListener keyBoaardTouch = new OnTouchListener() {
		
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				return false;
			}

			// KeyEvent and MotionEvent share the values for down and up, so these checks match
			// touch actions.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if(v instanceof TextView){
					((TextView) v).setBackgroundColor(Color.parseColor("#e5e5e5"));
				}
			}
			if (event.getAction() == KeyEvent.ACTION_UP) {
				if(v instanceof TextView){
					((TextView) v).setBackgroundColor(0xffffffff);
				}	
			}
			return false;
		}
	};

	/**
	 * The bottom-left key has an empty label and still sends an empty string as a value.
	 */
	private OnClickListener keyBoaardListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if(!available){
				return;
			}
			if(v instanceof TextView){
				if(clickKeyBoardListener != null){
					clickKeyBoardListener.changeVaule(((TextView) v).getText().toString(), false);
				}	
			}else{ 
				if(clickKeyBoardListener != null){
					clickKeyBoardListener.changeVaule(null, true);
				}
			}
		}
	};
	
	/**
	 * Clears old rows first so a rebuild from setNumbels replaces the grid instead of adding to
	 * it.
	 */
	private void initChildView(Context context){
		removeAllViews();
		// Reads numbels[i][j] for four rows of three, except the bottom-right cell, which becomes
		// the delete key; a smaller array throws an index error.
		for(int i = 0 ; i < 4 ; i++){
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if( i < 3){
				// One-pixel bottom margins on the first three rows and right margins on the first
				// two columns let the grey background show as grid lines.
				llp.bottomMargin = 1; 
			}
			linearLayout.setLayoutParams(llp);
			addView(linearLayout);
			for(int j = 0; j < 3; j++){
				// MATCH_PARENT height makes the delete key as tall as the text keys in its row; it
				// gets no touch shading.
				if(j == 2 && i == 3){
					ImageView view = new ImageView(context);
					LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					llp1.weight = 1.0f;
					llp1.gravity = Gravity.CENTER;
					view.setLayoutParams(llp1);
					view.setScaleType(ImageView.ScaleType.CENTER);
					view.setImageResource(R.drawable.keyboard_delete);
					view.setBackgroundColor(0xffffffff);
					linearLayout.addView(view);
					view.setOnClickListener(keyBoaardListener);
				}else{
					TextView textView = new TextView(context);
					// Weight 1 on every cell splits each row into three equal widths.
					LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, defaultKeyBoardHeight);
					llp1.weight = 1.0f;
					if( j < 2){
						llp1.rightMargin = 1; 
					}
					llp1.gravity = Gravity.CENTER;
					textView.setLayoutParams(llp1);
					textView.setTextSize(20.0f);
					textView.setTextColor(Color.BLACK);
					textView.setGravity(Gravity.CENTER);
					textView.setBackgroundColor(0xffffffff);
					textView.setText(numbels[i][j]);
					textView.setOnClickListener(keyBoaardListener);
					textView.setOnTouchListener(keyBoaardTouch);
					linearLayout.addView(textView);
				}
			}
		}
	}
	
	/**
	 * The first call seeds the buffer from the field, e.g. a field holding "12" gives "12";
	 * binding another field later empties the buffer whatever that field holds.
	 */
	public void setEditText(EditText editText){
		this.editText = editText;
		if(sb != null){
			sb.setLength(0);
		}else{
			sb = new StringBuffer(editText.getText().toString());
		}
	}
	
	/**
	 * Rewrites the whole field from the buffer and moves the cursor to its end.
	 */
	final void appendText(String append){
		if(editText != null){
			sb.append(append);
			editText.setText(sb);
			editText.setSelection(sb.toString().length());
		}	
	}
	
	/**
	 * Removes the last buffered character; an empty buffer leaves the field untouched.
	 */
	final void deleteText(){
		if(editText != null){
			if(null != sb && sb.length() > 0){
				sb = sb.deleteCharAt(sb.length() - 1);
				editText.setText(sb);
				editText.setSelection(sb.length());
			}
		}	
	}

	public void setClickKeyBoardListener(CustomKeyBoardView$ClickKeyBoardListener clickKeyBoardListener) {
		this.clickKeyBoardListener = clickKeyBoardListener;
	}
	
	public boolean isAvailable() {
		return available;
	}

	/**
	 * 设置可用状态
	 * @param available
	 */
	public void setAvailable(boolean available) {
		this.available = available;
	}

	public void removeClickKeyBoardListener(){
		clickKeyBoardListener = null;
	}

	/**
	 * Value in pixels; it only affects keys built afterwards, such as by setNumbels.
	 */
	public void setDefaultKeyBoardHeight(int defaultKeyBoardHeight) {
		this.defaultKeyBoardHeight = defaultKeyBoardHeight;
	}
	
	/**
	 * Rebuilds the grid at once with the new labels.
	 */
	public void setNumbels(String[][] numbels){
		this.numbels = numbels;
		initChildView(context);
	}
}
