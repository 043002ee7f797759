/*
 * A numeric keypad built as four rows of three cells on a grey background, where 1-pixel gaps
 * between the white cells show as grid lines. Digit labels come from the numbels table, and the
 * bottom-right cell is always a delete icon. Taps and touches are routed to separate listener
 * objects that receive this view. The typed text is held in a StringBuffer and copied into the
 * EditText given to setEditText.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.DensityUtil;

public class CustomKeyBoardView extends LinearLayout{
	private int defaultKeyBoardHeight ;
	private Context context;
	
	/**
	 * 数字键盘
	 * 1 2 3
	 * 4 5 6
	 * 7 8 9
	 *   0 删除
	 */
	private String numbels[][] = new String[][]{
	        {"1", "2", "3"},
			{"4", "5", "6"},
			{"7", "8", "9"},
			{"", "0", ""},
	};
	
	boolean available = true;
	private boolean isIniting = true;
	/**
	 * The text being built; after each change it is written whole into editText.
	 */
	private StringBuffer sb;

	public CustomKeyBoardView(Context context) {
		super(context);
		if (!isInEditMode()) {
    		// This colour shows through the 1-pixel margins between cells, drawing the grid lines.
    		setBackgroundColor(Color.parseColor("#cbcfd5"));
    		setOrientation(VERTICAL);
    		this.context = context;
    		defaultKeyBoardHeight = DensityUtil.dp2px(getContext(), 50);
			initChildView(context);
		}
	}

	public CustomKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			setBackgroundColor(Color.parseColor("#cbcfd5"));
			setOrientation(VERTICAL);
			this.context = context;
			defaultKeyBoardHeight = DensityUtil.dp2px(getContext(), 50);
			initChildView(context);
		}
	}
	
	public CustomKeyBoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundColor(Color.parseColor("#cbcfd5"));
		setOrientation(VERTICAL);
		this.context = context;
		defaultKeyBoardHeight = DensityUtil.dp2px(getContext(), 50);
		initChildView(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	/**
	 * 初始化键盘
	 * @param context
	 */
	private void initChildView(Context context) {
		// Clears the old keys so that a rebuild from setNumbels does not stack a second keypad.
		removeAllViews();
		//行
		for (int h = 0; h < 4; h++) {
			LinearLayout child = new LinearLayout(context);
			child.setOrientation(HORIZONTAL);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Every row except the last gets a 1-pixel bottom gap.
			if(h<3){
				lp.bottomMargin=1;
			}
			child.setLayoutParams(lp);
			addView(child);
			//列
			for (int w = 0; w < 3; w++) {
				// The bottom-right cell is an image, so numbels[3][2] is never shown; the table
				// still needs at least four rows of three entries, because every other cell is
				// read.
				if ((w == 2) && (h == 3)){
					ImageView imageView = new ImageView(context);
					LayoutParams ivp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					ivp.weight = 1.0f;
					ivp.gravity = Gravity.CENTER;
					imageView.setLayoutParams(ivp);
					imageView.setScaleType(ImageView.ScaleType.CENTER);
					imageView.setImageResource(R.drawable.keyboard_delete);
					imageView.setBackgroundColor(Color.WHITE);
					child.addView(imageView);
					// keyBoaardListener is already non-null here: field initializers run before
					// the constructor body that calls initChildView.
					imageView.setOnClickListener(keyBoaardListener);
				} else {
					TextView textView = new TextView(context);
					// Rows have no fixed height, so each digit cell's defaultKeyBoardHeight sets
					// the row height, and the delete icon fills that height.
					LayoutParams tp = new LayoutParams(LayoutParams.MATCH_PARENT, defaultKeyBoardHeight);
					tp.weight = 1.0f;
					// Only the first two columns get a right gap, so the last cell reaches the
					// row's edge.
					if(w<2){
						tp.rightMargin = 1;
					}
					tp.gravity = Gravity.CENTER;
					textView.setLayoutParams(tp);
					textView.setTextSize(20f);
					textView.setTextColor(Color.BLACK);
					textView.setGravity(Gravity.CENTER);
					textView.setBackgroundColor(Color.WHITE);
					textView.setText(numbels[h][w]);
					textView.setOnClickListener(keyBoaardListener);
					textView.setOnTouchListener(keyBoaardTouch);
					child.addView(textView);
				}
			}
		}
	}
	private EditText editText;
	
	public void setEditText(EditText editText) {
		this.editText = editText;
		// On later calls the buffer is emptied rather than reloaded, so only the first call copies
		// the EditText's current text; that first call needs a non-null EditText.
		if (sb != null) {
			sb.setLength(0);
		} else {
			sb = new StringBuffer(editText.getText().toString());
		}
	}
	
	/**
	 * 添加字符
	 * @param text
	 */
	final void appendText(String text) {
		// sb is created only by setEditText, which also sets editText, so this check on editText
		// covers sb as well.
		if (editText != null) {
			sb.append(text);
			editText.setText(sb);
			// Replacing the whole text resets the cursor, so it is moved back to the end.
			editText.setSelection(sb.toString().length());
		}
	}
	
	/**
	 * 删除字符
	 */
	final void deleteText() {
		// Does nothing when the buffer is empty; otherwise it drops the last character, e.g. "123"
		// becomes "12".
		if (editText != null && sb != null && sb.length() > 0) {
			sb = sb.deleteCharAt(sb.length() - 1);//删除最后字符
			editText.setText(sb);
			editText.setSelection(sb.length());
		}
	}
	
	//键盘按键监听
	private OnClickListener keyBoaardListener = new CustomKeyBoardClickListener(this);
	//按住键盘监听
    private OnTouchListener keyBoaardTouch = new CustomKeyBoardTouchListener(this);
	//按键回调
	ClickKeyBoardListener clickKeyBoardListener;

	public static interface ClickKeyBoardListener{

		public void changeVaule(String vaule, boolean isTouch);
		
	}

	public void setClickKeyBoardListener(ClickKeyBoardListener clickKeyBoardListener) {
		this.clickKeyBoardListener = clickKeyBoardListener;
	}

	public boolean isAvailable() {
		return available;
	}
	
	public void setAvailable(boolean available) {
		this.available = available;
	}
	
	public void removeClickKeyBoardListener() {
		clickKeyBoardListener = null;
	}

	/**
	 * Only affects cells built afterwards, for example by the next setNumbels call.
	 */
	public void setDefaultKeyBoardHeight(int defaultKeyBoardHeight) {
		this.defaultKeyBoardHeight = defaultKeyBoardHeight;
	}
	
	/**
	 * Rebuilds every key immediately with the new labels.
	 */
	public void setNumbels(String[][] numbels) {
		this.numbels = numbels;
		initChildView(context);
	}
}
