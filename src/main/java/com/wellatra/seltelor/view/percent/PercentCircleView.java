/*
 * Draws a pie (FILL) or ring (STROKE) chart from PercentContentHelper items added with add(). Each
 * item normally spans 3.6 degrees per percent, laid end to end clockwise from mRotation. An item
 * whose percent is -1 instead starts at its own startAngle and spans its own sweepAngle, and later
 * items continue from its end. Mode, stroke width, rotation and animation settings come from XML
 * attributes. With animation on in ORDINAL mode, each onDraw reveals mSweepSpeed more degrees and
 * posts another invalidate until the progress angle passes 360.
 */
package com.wellatra.seltelor.view.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wellatra.seltelor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用方法:
 * PercentCircleView percentCircleView = (PercentCircleView) findViewById(R.id.percentCircleView);
 * percentCircleView.add(new PercentContentHelper.Builder()
 *			.color(Color.RED)
 *			.percent(50)
 *			.startAngle(330)    //需要显示额外信息且所有额外信息同向，则添加该参数
 *			.sweepAngle(60)     //需要显示额外信息且所有额外信息同向，则添加该参数
 *		.build());
 * percentCircleView.add(new PercentContentHelper.Builder()
 *			.color(Color.GREEN)
 *			.percent(25)
 *		.build());
 * percentCircleView.add(new PercentContentHelper.Builder()
 *			.color(Color.BLUE)
 *			.percent(25)
 *		.build());
 * 一款灵活的圆形比例view
 */
public class PercentCircleView extends View {

    //---------默认值---------//
    private static final int DEFAULT_ANIM = 0;
    private static final boolean NO_ANIM = false;
    private static final int DEFAULT_COLOR = Color.RED;
    /**
     * Fallback size used by onMeasure for any width or height mode other than AT_MOST and EXACTLY.
     */
    private static final int DEFAULT_WIDTH = 200;
    private static final int DEFAULT_HEIGHT = 200;
    private static final int DEFAULT_STROKE_WIDTH = 10;

    //---------两种绘制模式---------//
    private static final int FILL = 0;
    /**
     * Values of the mode attribute, read at styleable index 0: FILL (0) and STROKE (1). onDraw
     * draws nothing for any other value.
     */
    private static final int STROKE = 1;

    //---------两种动画模式---------//
    private static final int ORDINAL = 0;
    /**
     * Values of the animation-mode attribute at index 3. Only ORDINAL produces drawing.
     */
    private static final int SEPERATE = 1;

    /**
     * Canvas angles start at three o'clock and grow clockwise, so 270 puts the first item at
     * twelve o'clock. 360 is where the ordinal reveal stops.
     */
    private static final int DEFAULT_ROTATION = 270;
    private static final int TOTAL_ROTATION = 360;

    /**
     * Forces anti-aliasing and bitmap filtering on every paint drawn to the canvas in onDraw.
     */
    private DrawFilter mDrawFilter;

    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    /**
     * Progress angle of the ordinal reveal, relative to mRotation. It is only ever increased, so
     * the reveal plays once per view instance.
     */
    private float mCurrAngle;
    /**
     * Degrees added per animated frame. At 10, draws happen at progress 0, 10, ..., 360 (37
     * frames) before reposting stops.
     */
    private float mSweepSpeed = 10.0f;

    /**
     * Items in add() order, which is also drawing order.
     */
    private List<PercentContentHelper> mPercentContents;

    //---------Attributes---------//
    private int mCurrMode;
    private int mAnimMode;
    private int mStrokeWidth;
    private float mRotation;
    private boolean isOpenAnim;
    private Context context;

    public PercentCircleView(Context context) {
        super(context);
        init(context, null);
    }

    public PercentCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PercentCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPercentContents = new ArrayList<PercentContentHelper>();
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by position: 0 mode, 1 animation flag, 2 stroke width, 3 animation
        // mode, 4 rotation. Missing ones default to FILL, off, 10, 0 (ORDINAL) and 270.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.percentCircleView);
        if (a != null) {
            try {
                mCurrMode = a.getInt(0, FILL);
                mStrokeWidth = a.getInt(2, DEFAULT_STROKE_WIDTH);
                isOpenAnim = a.getBoolean(1, NO_ANIM);
                mAnimMode = a.getInt(3, DEFAULT_ANIM);
                mRotation = a.getInt(4, DEFAULT_ROTATION);
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                a.recycle();
            }
        }
    }

    /**
     * Appends with no check and no invalidate, so new items show only at the next redraw. A null
     * item fails with NullPointerException when drawn.
     */
    public PercentCircleView add(PercentContentHelper percentContent) {
        mPercentContents.add(percentContent);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Any other mode, such as UNSPECIFIED, uses the default size.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                // wrap_content in a 150 px parent gives min(200, 150) = 150. In a 300 px parent it
                // gives 200.
                mWidth = Math.min(DEFAULT_WIDTH, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                mWidth = widthSize;
                break;
            default:
                mWidth = DEFAULT_WIDTH;
                break;
        }
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                mHeight = Math.min(DEFAULT_HEIGHT, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                mHeight = heightSize;
                break;
            default:
                mHeight = DEFAULT_HEIGHT;
                break;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Writes into the existing LayoutParams, so they must already be set, for example after
     * inflation or after adding to a parent. Values of 0 or less are ignored, and nothing here
     * requests a new layout.
     */
    public PercentCircleView setHeight(int height) {
        if (height > 0) {
            getLayoutParams().height = height;

        }
        return this;
    }

    public PercentCircleView setWidth(int width) {
        if (width > 0) {
            getLayoutParams().width = width;
        }
        return this;
    }

    /**
     * Takes effect at the next draw. Widths of 0 or less are ignored.
     */
    public PercentCircleView setStrokeWidth(int strokeWidth) {
        if (strokeWidth > 0)
            mStrokeWidth = strokeWidth;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mDrawFilter);
        // The dispatch is mode, then animation flag, then animation mode. Only the static and
        // ORDINAL paths draw anything.
        if (mCurrMode == FILL)
            drawFillCircle(canvas);
        else if (mCurrMode == STROKE)
            drawStrokeCircle(canvas);

    }

    //---------Fill Mode---------//
    private void drawFillCircle(Canvas canvas) {
        if (isOpenAnim)
            drawFillAnimCircle(canvas);
        else
            drawFillStaticCircle(canvas);
    }

    private void drawFillAnimCircle(Canvas canvas) {
        if (mAnimMode == ORDINAL)
            drawFillOrdinalCircle(canvas);
        else if (mAnimMode == SEPERATE)
            drawFillSeperateCircle(canvas);
    }

    /**
     * Draws whole wedges up to the item that contains the progress angle, then a partial wedge for
     * that item, then stops. With 50/25/25, the sweeps are 180, 90 and 90. At progress 200 the
     * first wedge is whole, the second spans (200 - 180) + 10 = 30 degrees starting at 270 + 180,
     * and the third is skipped.
     */
    private void drawFillOrdinalCircle(Canvas canvas) {
        float currAngle = 0.0f;
        mPaint.setStyle(Paint.Style.FILL);
        for (PercentContentHelper context : mPercentContents) {
            // Integer division insets the oval by half the stroke width rounded down, for example
            // 5 px for widths of 10 or 11, even though fill mode draws no stroke.
            RectF oval = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, mWidth - mStrokeWidth / 2, mHeight - mStrokeWidth / 2);
            //当前数据块需要的角度
            float sweepAngle;
            // A percent of -1 is the Builder's default, so an item built without percent() is
            // placed at its own startAngle with its own sweepAngle. The 3.6 * -1 sweep computed
            // first is then discarded.
            float percent = context.getPercent();
            sweepAngle = 3.6f * percent;
            //detect marker
            if (percent == -1)
                currAngle = context.getStartAngle();
            if (percent == -1)
                sweepAngle = context.getSweepAngle();
            //draw the last block
            if (mCurrAngle >= currAngle && mCurrAngle < currAngle + sweepAngle) {
                // White is swapped for DEFAULT_COLOR. The Builder's unset color -1 equals
                // Color.WHITE (0xFFFFFFFF), so items without color() are drawn red, and so are
                // items set to white on purpose.
                mPaint.setColor(context.getColor() == Color.WHITE ? DEFAULT_COLOR : context.getColor());
                oval = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, mWidth - mStrokeWidth / 2, mHeight - mStrokeWidth / 2);
                // The partial wedge runs one mSweepSpeed step ahead of the progress angle, so the
                // frame at progress 0 already shows 10 degrees.
                canvas.drawArc(oval, mRotation + currAngle, (mCurrAngle - currAngle) + mSweepSpeed,
                        true, mPaint);
                break;
            }
            mPaint.setColor(context.getColor() == Color.WHITE ? DEFAULT_COLOR : context.getColor());
            canvas.drawArc(oval, mRotation + currAngle, sweepAngle, true, mPaint);
            currAngle += sweepAngle;
        }
        mCurrAngle += mSweepSpeed;

        // Posts the next frame while progress is at most 360. If the items total less than 360
        // degrees, frames past the last item simply draw every wedge whole.
        if (mCurrAngle <= TOTAL_ROTATION)
            postInvalidate();
    }

    private void drawFillSeperateCircle(Canvas canvas) {

    }

    /**
     * Same placement as the ordinal pass without the progress cut-off: every wedge is drawn on
     * each onDraw.
     */
    private void drawFillStaticCircle(Canvas canvas) {
        float currAngle = 0.0f;
        mPaint.setStyle(Paint.Style.FILL);
        for (PercentContentHelper context : mPercentContents) {
            RectF oval = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, mWidth - mStrokeWidth / 2, mHeight - mStrokeWidth / 2);
            //当前数据块需要的角度
            float sweepAngle;
            float percent = context.getPercent();
            mPaint.setColor(context.getColor() == Color.WHITE ? DEFAULT_COLOR : context.getColor());
            sweepAngle = 3.6f * percent;
            //detect marker
            if (percent == -1)
                currAngle = context.getStartAngle();
            if (percent == -1)
                sweepAngle = context.getSweepAngle();
            canvas.drawArc(oval, mRotation + currAngle, sweepAngle, true, mPaint);
            currAngle += sweepAngle;
        }
    }

    //---------Stroke Mode---------//
    private void drawStrokeCircle(Canvas canvas) {
        if (isOpenAnim)
            drawStrokeAnimCircle(canvas);
        else
            drawStrokeStaticCircle(canvas);
    }

    private void drawStrokeAnimCircle(Canvas canvas) {
        if (mAnimMode == ORDINAL)
            drawStrokeOrdinalCircle(canvas);
        else if (mAnimMode == SEPERATE)
            drawStrokeSeperateCircle(canvas);
    }

    /**
     * Ring version of the ordinal reveal. Arcs use useCenter false and the paint's stroke width,
     * with the same progress logic as the fill pass.
     */
    private void drawStrokeOrdinalCircle(Canvas canvas) {
        float currAngle = 0.0f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (PercentContentHelper context : mPercentContents) {
            // Float halves put the stroke's outer edge on the view bounds: with a width of 11 the
            // oval is inset 5.5 px.
            RectF oval = new RectF(mStrokeWidth / 2f, mStrokeWidth / 2f, mWidth - mStrokeWidth / 2f, mHeight - mStrokeWidth / 2f);
            //当前数据块需要的角度
            float sweepAngle;
            float percent = context.getPercent();
            sweepAngle = 3.6f * percent;
            //detect marker
            if (percent == -1)
                currAngle = context.getStartAngle();
            if (percent == -1)
                sweepAngle = context.getSweepAngle();
            //draw the last block
            if (mCurrAngle >= currAngle && mCurrAngle < currAngle + sweepAngle) {
                mPaint.setColor(context.getColor() == Color.WHITE ? DEFAULT_COLOR : context.getColor());
                oval = new RectF(mStrokeWidth / 2f, mStrokeWidth / 2f, mWidth - mStrokeWidth / 2f, mHeight - mStrokeWidth / 2f);
                // The partial arc is (progress - start) + 10, plus 0.2 degrees for a non-zero
                // percent. Markers count as non-zero because their percent is -1.
                canvas.drawArc(oval, mRotation + currAngle,
                        percent == 0 ? (mCurrAngle - currAngle) + mSweepSpeed
                                : (mCurrAngle - currAngle + mSweepSpeed + 0.2f),
                        false,
                        mPaint);
                break;
            }
            mPaint.setColor(context.getColor() == Color.WHITE ? DEFAULT_COLOR : context.getColor());
            // Non-zero arcs are stretched 0.2 degrees so each one slightly overlaps the next.
            // Zero-percent items get no extra.
            canvas.drawArc(oval, mRotation + currAngle, percent == 0 ? sweepAngle : sweepAngle + 0.2f, false, mPaint);
            currAngle += sweepAngle;
        }
        mCurrAngle += mSweepSpeed;

        if (mCurrAngle <= TOTAL_ROTATION)
            postInvalidate();
    }

    private void drawStrokeSeperateCircle(Canvas canvas) {

    }

    private void drawStrokeStaticCircle(Canvas canvas) {
        float currAngle = 0.0f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (PercentContentHelper context : mPercentContents) {
            // Integer division here, unlike the animated stroke pass, so odd widths round the
            // inset down: 5 px for 11, leaving the outer stroke edge half a pixel past the bounds.
            RectF oval = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, mWidth - mStrokeWidth / 2, mHeight - mStrokeWidth / 2);
            //当前数据块需要的角度
            float sweepAngle;
            float percent = context.getPercent();
            mPaint.setColor(context.getColor() == Color.WHITE ? DEFAULT_COLOR : context.getColor());
            sweepAngle = 3.6f * percent;

            //detect marker
            if (percent == -1)
                currAngle = context.getStartAngle();
            if (percent == -1)
                sweepAngle = context.getSweepAngle();
            canvas.drawArc(oval, mRotation + currAngle, sweepAngle, false, mPaint);
            currAngle += sweepAngle;
        }
    }

}
