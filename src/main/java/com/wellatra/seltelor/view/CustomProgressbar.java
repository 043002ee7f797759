/*
 * A horizontal pill-shaped progress bar with centred text, drawn entirely in onDraw. Each draw
 * paints the rounded background, then the filled portion as process / mMax of the width, then
 * mShowText. setProgress stores the value and sets the text to a percentage. When animation is on,
 * it also restarts the fill from zero, and onDraw then advances the fill one unit per frame until
 * it reaches the target.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatra.seltelor.R;

public class CustomProgressbar extends View{

	private Paint backPaint;
	private Paint progPaint;
	private Paint textPaint;
	private int mWidth;
	private int mHeight;
	private String mShowText;
	private int process; // 进度
	private int mMax; // 总进度,比如你下载一个30M的文件,那么mMax就是30;
	/**
	 * The fill value shown during animation; it counts up towards process by one on each onDraw.
	 */
	private int mCurrentProgress;
	private int textSize;
	private boolean isAnimate = true;

	public CustomProgressbar(Context context) {
		this(context, null);
	}

	public CustomProgressbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomProgressbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressbar);
		// XML indices 0 to 3 hold max (default 100), progress (default 0), text size in pixels
		// (default 20) and the display text.
		mMax=a.getInteger(0, 100);
		process=a.getInteger(1, 0);
		textSize=a.getInteger(2, 20);
		mShowText=a.getString(3);
		a.recycle();
		
		initView();
	}

	private void initView() {
		backPaint = new Paint();
		backPaint.setAntiAlias(true);
		backPaint.setStyle(Paint.Style.FILL);
		progPaint = new Paint();
		progPaint.setAntiAlias(true);
		progPaint.setStyle(Paint.Style.FILL);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	private int measureHeight(int measureSpec) {
		int specSize=MeasureSpec.getSize(measureSpec);
		int specMode=MeasureSpec.getMode(measureSpec);
		// The measured size is also kept in mHeight for the draw methods. EXACTLY uses the given
		// size; otherwise the height is 10px, capped by an AT_MOST limit, so AT_MOST 6 gives 6.
		mHeight=0;
		if(specMode == MeasureSpec.EXACTLY){
			mHeight=specSize;
		}else{
			mHeight=10; 
			if(specMode == MeasureSpec.AT_MOST){
				mHeight=Math.min(specSize, mHeight);
			}
		}
		return mHeight;
	}

	private int measureWidth(int measureSpec) {
		int specSize=MeasureSpec.getSize(measureSpec);
		int specMode=MeasureSpec.getMode(measureSpec);
		
		mWidth=0;
		if(specMode == MeasureSpec.EXACTLY){
			mWidth=specSize;
		}else{
			// The default width is 200px when unconstrained and is likewise capped under AT_MOST;
			// the result stays in mWidth for drawing.
			mWidth=200; 
			if(specMode == MeasureSpec.AT_MOST){
				mWidth=Math.min(specSize, mWidth);
			}
		}
		return mWidth;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		this.initPaintColor();//初始化画笔颜色
		drawBackground(canvas); // 背景
		if(isAnimate){
			// Example: after setProgress(50), frames draw 1, 2 … 50 and each one requests another
			// frame; on the 51st the counter exceeds 50, the fill is drawn at 50 and redraws stop.
			mCurrentProgress++;
			if(mCurrentProgress <= process){
				this.drawProcess(canvas, mCurrentProgress); // 动画进度条
				postInvalidate(); // 刷新
			}else{
				this.drawProcess(canvas, process);
			}
		}else{
			this.drawProcess(canvas, process); // 进度条
		}
		drawText(canvas); // 画字
	}

	/**
	 *  初始化画笔颜色
	 */
	private void initPaintColor() {
		// Colours are resolved from resources on every draw.
		backPaint.setColor(getResources().getColor(R.color.backColor)); 
		progPaint.setColor(getResources().getColor(R.color.common_orange13)); 
		textPaint.setColor(getResources().getColor(R.color.white)); 
	}

	/**
	 * 画背景
	 * @param canvas
	 */
	private void drawBackground(Canvas canvas) {
		// A radius of half the height makes both ends fully round.
		int doubleRadius = mHeight / 2;
		canvas.drawRoundRect(new RectF(1, 1, mWidth -1, mHeight - 1),  
				doubleRadius, doubleRadius, backPaint);
	}

	/**
	 * 画进度条
	 * @param canvas
	 * @param currentProcess
	 */
	private void drawProcess(Canvas canvas, int currentProcess) {
		int doubleRadius = mHeight / 2 -1 ;
		// Example: 50 of 100 on a 200px-wide view fills from x=1 to 0.5 * 199 = 99.5.
		float floatProcess=(float)currentProcess/(float)mMax;//计算百分比
		canvas.drawRoundRect(new RectF(1, 1, floatProcess*(mWidth-1), mHeight - 1),  
				doubleRadius, doubleRadius, progPaint);
	}

	/**
	 * 画字
	 * @param canvas
	 */
	private void drawText(Canvas canvas) {
		textPaint.setTextSize(textSize);
		// Nothing is drawn while the text is null or empty, e.g. before the first setProgress when
		// the XML gave no text.
		if(!TextUtils.isEmpty(mShowText) && mShowText != null){
			// The paint is centre-aligned, so x is the horizontal centre; adding a third of the
			// text size to mid-height lowers the baseline so the glyphs sit roughly centred.
			canvas.drawText(mShowText,(mWidth+1)/2, mHeight/2 + textSize/3.0f, textPaint);
		}
	}
	
	/**
	 * 设置字体大小
	 * @param size
	 */
	public void setShowTextSize(int size){
		invalidate();
		// A size of 0 restores the default of 20.
		if(size == 0){
			textSize = 20;
		}else{
			textSize=size;
		}
	}
	
	/**
	 * 设置进度（0~100）
	 * @param progress
	 */
	public void setProgress(int progress) {
		// The value is clamped to 0..100 whatever mMax is, because the text is always a
		// percentage; e.g. 130 becomes 100 and shows "100%".
		if (progress > 100) {
			progress = 100;
		} else if (progress < 0) {
			progress = 0;
		}
		if(isAnimate){
			mCurrentProgress = 0; 
		}else{
			mCurrentProgress = progress;
		}
		process = progress;
		mShowText=progress + "%";
		invalidate();
	}
	
	/**
	 * 设置最大百分比
	 * @param max
	 */
	public void setMax(int max){
		// Changes only the denominator of the fill fraction; the percentage text is not
		// recomputed.
		mMax=max;
		invalidate();
	}
	
	/**
	 * 设置是否要动画
	 * @param isAnimate
	 */
	public void setAnimate(boolean isAnimate){
		// Turning animation off makes the next draw show process at once; turning it on does not
		// restart the count until the next setProgress.
		this.isAnimate=isAnimate;
		invalidate();
	}
}
