/*
 * Draws a vertical column of letters centred in the view and turns vertical touches into a letter
 * index. Each touch computes the index from the same top offset and slot height used for drawing.
 * It then highlights that letter, shows it in an optional TextView, and schedules a listener
 * callback 300 ms later through one shared Runnable. So rapid sliding reports only the letter the
 * finger rests on, and lifting the finger clears the highlight.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

public class SortSiderBar extends View {
	// 触摸事件
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	// 26个字母
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z"};
	// 选中
	private int choose = -1;
	private Paint paint = new Paint();
	
	private TextView mTextDialog;
	
	/**
	 * 为SideBar设置显示字母的TextView
	 * @param mTextDialog
	 */
	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public SortSiderBar(Context context) {
		super(context);
	}

	public SortSiderBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.SideBar);
		// Index 0 is the first attribute of the SideBar styleable, falling back to rgb(33, 65,
		// 98); the one-argument constructor skips this and leaves defaultColor at 0.
		defaultColor = a.getColor(0, Color.rgb(33, 65, 98));
		a.recycle();
	}

	public SortSiderBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 获取自定义属性和默认值
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.SideBar);
		defaultColor = a.getColor(0, Color.rgb(33, 65, 98));
		a.recycle();
	}
	
	private int defaultColor;
	
	public void setData(String[] letters){
		if(!Util.isEmpty(letters)){
			this.letters = letters;
		}
	}
	
	private int top;//字体距离上边高度
	/**
	 * Pixel height of each letter slot, shared by drawing and touch mapping so the two stay
	 * aligned.
	 */
	private int singleHeight = 45;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int height = getHeight();// 获取高度
		int width = getWidth(); // 获取宽度

		drawA(canvas,paint,width,singleHeight);
	}

	private void drawA(Canvas canvas,Paint paint,int width,int newHeight) {
		// Centres the column: a 1400 px tall view with 26 slots of 45 px gives top = (1400 - 1170)
		// / 2 = 115, which dispatchTouchEvent also reads.
		top = (getHeight() - (letters.length * newHeight)) / 2;
		for (int i = 0; i < letters.length; i++) {
			// These settings are reapplied on every pass because reset at the end of the loop
			// clears them, so a highlight never carries over.
			paint.setColor(defaultColor);// 绘制颜色
			paint.setTypeface(Typeface.DEFAULT_BOLD);// 默认lauout样式
			paint.setAntiAlias(true);// 抗锯齿
			paint.setTextSize(22);

			//如果点中某个字母，把它变色
			if (i == choose) {
				paint.setColor(getResources().getColor(R.color.common_orange));
				paint.setFakeBoldText(true);
			}
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// yPos is the text baseline, placed so each glyph sits inside the slot it is
			// hit-tested against.
			float yPos = top + i * newHeight + (newHeight + paint.getTextSize()) / 2;
			canvas.drawText(letters[i], xPos, yPos, paint);
			paint.reset();
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();// 点击y坐标
		final int oldChoose = choose;
		// The float is cast before dividing, so the division truncates toward zero: with top 115,
		// y = 200 gives 85 / 45 = 1, selecting "B", and a touch less than 45 px above top also
		// yields 0.
		final int c = (int) (y - top) / singleHeight;// 点击位置对应的字母下标
		
		switch (action) {
		case MotionEvent.ACTION_UP:
			// The pending Runnable is not cancelled here, so the last chosen letter still reaches
			// the listener after the finger lifts.
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			setBackgroundResource(R.drawable.common_transparent);
			// Acts only when the finger enters a different slot; indexes outside the array leave
			// the previous choice in place.
			if (oldChoose != c) {
				if (c >= 0 && c < letters.length) {
					// Cancelling and reposting the single Runnable means only a slot held for 300
					// ms is reported.
					removeCallbacks(lastCodeRunnable);//在开始的位置移除了一次之前的runnable
					postDelayed(lastCodeRunnable.withPosition(c),300);//在结束的位置放上去一个runnable
					if (mTextDialog != null) {
						mTextDialog.setText(letters[c]);
						mTextDialog.setVisibility(View.VISIBLE);
					}

					choose = c;
					invalidate();
				}
			}

			break;
		}
		// Consumes every event so the view receives the whole gesture.
		return true;
	}
	
	LetterClickRunnable lastCodeRunnable = new LetterClickRunnable();
	class LetterClickRunnable implements Runnable {
		private int position;
		public LetterClickRunnable withPosition(int position){
			this.position = position;
			return this;
		}
		@Override
		public void run() {
			if (onTouchingLetterChangedListener != null) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(letters[position]);
			}
		}
	}

	/**
	 * 向外公开的方法
	 * 
	 * @param onTouchingLetterChangedListener
	 */
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * 接口
	 */
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

}
