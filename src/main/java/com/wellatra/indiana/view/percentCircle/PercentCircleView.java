/*
 * Draws a circle split into coloured segments taken from PercentContentHelper objects added
 * through add, as filled wedges or stroked arcs depending on the mode attribute. Segments are laid
 * out back to back in list order. A percent segment spans percent × 3.6 degrees from where the
 * previous one ended. A segment whose percent is -1 uses its own start and sweep angles and resets
 * the running start. Every start is offset by mRotation. With animation on in ordinal mode, each
 * onDraw advances mCurrAngle by mSweepSpeed and posts another redraw until it passes 360,
 * revealing the segments step by step.
 */
package com.wellatra.indiana.view.percentCircle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wellatra.indiana.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Overview:画百分比圆形
 */
public class PercentCircleView extends View {

    /**
     * Values of the mode attribute; any other value makes onDraw draw nothing.
     */
    private static final int FILL = 0;// 填充
    private static final int STROKE = 1;// 描边

    private static final boolean NO_ANIM = false; // 不需要动画
    /**
     * Values of the animMode attribute, compared in drawFillAnimCircle and drawStrokeAnimCircle.
     */
    private static final int ORDINAL = 0; // 顺序模式
    private static final int SEPERATE = 1; // 离散模式

    private static final int DEFAULT_WIDTH = 200; // 默认宽度
    private static final int DEFAULT_HEIGHT = 200; // 默认高度
    private static final int DEFAULT_COLOR = 0xffff0000;// 默认颜色
    private static final int DEFAULT_STROKE_WIDTH = 10;// 默认描边宽度
    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so adding 270 moves angle 0 to 12
     * o'clock.
     */
    private static final int DEFAULT_ROTATION = 270;// 默认旋转角度:从正上方开始顺时针
    private static final int TOTAL_ROTATION = 360;// 总旋转角度

    private static final int DEFAULT_ANIM = ORDINAL; // 默认为顺序模式


    /**
     * Segments in drawing order; appended by add and read on every draw, and nothing here removes
     * them.
     */
    private List<PercentContentHelper> mPercentContents;
    private Paint mPaint;
    /**
     * Set on the canvas in each onDraw so arcs are drawn with anti-aliasing and bitmap filtering.
     */
    private DrawFilter mDrawFilter;
    private Context context;

    private boolean isOpenAnim; // 是否开启动画
    private int mAnimMode;// 动画模式
    /**
     * Progress of the ordinal animation in degrees. It starts at 0 and only grows, so once it
     * passes 360 every later redraw draws all segments in full.
     */
    private float mCurrAngle; // 当前角度
    /**
     * At 10 degrees per frame the animation takes 37 draws: mCurrAngle goes 0, 10, … 360, and the
     * draw at 360 raises it to 370 and posts no further redraw.
     */
    private float mSweepSpeed = 10; // 每次扫过的角度

    private int mCurrMode; // 画笔模式
    /**
     * Both are set in onMeasure and used for the arc bounds; unequal values give an ellipse
     * instead of a circle.
     */
    private int mWidth; // 宽度
    private int mHeight; // 高度
    /**
     * Stroke width in pixels; it also insets the arc bounds in fill mode.
     */
    private int mStrokeWidth; // 描边宽度
    private int mRotation; // 旋转角度

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    public PercentCircleView(Context context) { // 程序中创建view
        super(context);
        init(context, null);
    }

    public PercentCircleView(Context context, AttributeSet attrs) { // xml布局中创建view
        super(context, attrs);
        init(context, attrs);

    }

    public PercentCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 初始化相关参数
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG); // 抗锯齿
        mPercentContents = new ArrayList<PercentContentHelper>();
        initAttributes(context, attrs);
    }

    /**
     * 初始化xml属性
     *
     * @param context
     * @param attrs
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, there are no XML values and every
        // read below falls back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.percentCircleView);
        if (typedArray != null) {
            try {
                mCurrMode = typedArray.getInt(R.styleable.percentCircleView_mode, FILL);
                mStrokeWidth = typedArray.getInt(R.styleable.percentCircleView_strokeWidth2, DEFAULT_STROKE_WIDTH);
                isOpenAnim = typedArray.getBoolean(R.styleable.percentCircleView_openAnim, NO_ANIM);
                mAnimMode = typedArray.getInt(R.styleable.percentCircleView_animMode, DEFAULT_ANIM);
                mRotation = typedArray.getInt(R.styleable.percentCircleView_rotation, DEFAULT_ROTATION);
            } finally {
                // Recycled in finally so the array is released even if a read throws.
                typedArray.recycle();
            }
        }
    }

    /**
     * 添加百分比
     *
     * @param percent 百分比
     * @return
     */
    public PercentCircleView add(PercentContentHelper percent) {
        // Returns this for chaining. List order decides layout, because percent segments start
        // where the previous one ended. Nothing is invalidated here, so a segment added after a
        // draw shows at the next redraw.
        mPercentContents.add(percent);
        return this;
    }

    /**
     * 测量控件的大小
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Modes other than AT_MOST and EXACTLY (UNSPECIFIED) use the default size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width and height are measured independently. AT_MOST, as with wrap_content, caps the
        // default: an offered 500 gives 200 and an offered 150 gives 150. EXACTLY takes the
        // offered size as is.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.AT_MOST:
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
     * 设置高度
     */
    public PercentCircleView setHeight(int height) {
        // Writes into the current LayoutParams, so the view must already have them, for example
        // after being added to a parent. Non-positive values are ignored, which also rules out
        // MATCH_PARENT and WRAP_CONTENT. No layout is requested here.
        if (height > 0) {
            getLayoutParams().height = height;
        }
        return this;
    }

    /**
     * 设置宽度
     */
    public PercentCircleView setWidth(int width) {
        // Same rules as setHeight, applied to the width.
        if (width > 0) {
            getLayoutParams().width = width;
        }
        return this;
    }

    /**
     * 设置描边线宽度
     *
     * @param strokeWidth
     * @return
     */
    public PercentCircleView setStrokeWidth(int strokeWidth) {
        // Non-positive widths are ignored and the previous width is kept; no redraw is triggered
        // here.
        if (strokeWidth > 0) {
            this.mStrokeWidth = strokeWidth;
        }
        return this;
    }

    /**
     * 开始绘制
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mDrawFilter);

        // FILL closes each arc through the centre, STROKE leaves it open along the rim; each
        // branch then picks animated or static drawing.
        if (mCurrMode == FILL) {
            drawFillCircle(canvas);
        } else if (mCurrMode == STROKE) {
            drawStrokeCircle(canvas);
        }
    }

    /**
     * 画填充的圆
     *
     * @param canvas
     */
    private void drawFillCircle(Canvas canvas) {
        if (isOpenAnim) {
            drawFillAnimCircle(canvas);
        } else {
            drawFillStaticCircle(canvas);
        }
    }

    /**
     * 填充的动画
     *
     * @param canvas
     */
    private void drawFillAnimCircle(Canvas canvas) {
        if (mAnimMode == ORDINAL) {
            drawFillOrdinalCircle(canvas);
        } else if (mAnimMode == SEPERATE) {
            drawFillSeperateCircle(canvas);
        }
    }

    /**
     * 切换动画
     *
     * @param canvas
     */
    private void drawFillOrdinalCircle(Canvas canvas) {
        // Each segment before the one containing mCurrAngle is drawn in full. The containing
        // segment is drawn up to mCurrAngle plus one step and the loop stops, so later segments
        // stay hidden this frame. Example with 25% and 75% (90 and 270 degrees) at mCurrAngle 100:
        // the first wedge is drawn whole, then the second starts at 90 with sweep 100 - 90 + 10 =
        // 20.
        mPaint.setStyle(Paint.Style.FILL);

        float startAngle = 0;
        for (PercentContentHelper percentContentHelper : mPercentContents) {
            float percent = percentContentHelper.getPercent();
            float sweepAngle = percent * 3.6f;

            // 说明角度是自定义
            if (percent == -1) {
                // Because startAngle is replaced, a custom segment also moves the start of the
                // percent segments after it.
                startAngle = percentContentHelper.getStartAngle();
            }
            // 说明角度是自定义
            if (percent == -1) {
                sweepAngle = percentContentHelper.getSweepAngle();
            }

            // 添加最后一个扇形块
            if (mCurrAngle >= startAngle && mCurrAngle < startAngle + sweepAngle) {
                // The range is half-open: when mCurrAngle equals a segment's end, that segment
                // counts as finished and the next one begins with sweep 10.
                mPaint.setColor(percentContentHelper.getColor() == -1 ? DEFAULT_COLOR : percentContentHelper.getColor()); // 设置颜色
                // Bounds are inset by half the stroke width with integer division, so a stroke
                // centred on the edge stays inside the view: a stroke of 10 insets by 5, a stroke
                // of 5 by 2.
                RectF rectF = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, // 初始化矩形
                        mWidth - (mStrokeWidth / 2), mHeight - (mStrokeWidth / 2));

                // 设置开始位置
                float start = startAngle + mRotation;
                // 需要旋转到的角度
                float sweep = mCurrAngle - startAngle + mSweepSpeed;
                // useCenter true closes the arc through the centre, giving a pie wedge.
                canvas.drawArc(rectF, start, sweep, true, mPaint);
                break;
            }
            // A stored colour of -1, which is also the int value of opaque white, is drawn in the
            // red default.
            mPaint.setColor(percentContentHelper.getColor() == -1 ? DEFAULT_COLOR : percentContentHelper.getColor()); // 设置颜色
            RectF rectF = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, // 初始化矩形
                    mWidth - (mStrokeWidth / 2), mHeight - (mStrokeWidth / 2));

            // 设置开始位置
            float start = startAngle + mRotation;

            // 需要旋转到的角度
            canvas.drawArc(rectF, start, sweepAngle, true, mPaint);
            startAngle += sweepAngle;
        }

        // Stepping after the loop makes each frame cover one step; redraws continue while
        // mCurrAngle is at most 360.
        mCurrAngle += mSweepSpeed;
        if (mCurrAngle <= TOTAL_ROTATION) {
            postInvalidate();
        }
    }

    /**
     * 离散填充动画
     *
     * @param canvas
     */
    private void drawFillSeperateCircle(Canvas canvas) {

    }

    /**
     * 静态填充的圆
     *
     * @param canvas
     */
    private void drawFillStaticCircle(Canvas canvas) {
        // Draws every segment in full on each call, with the same layout rules as the animated
        // version but without progress tracking.
        mPaint.setStyle(Paint.Style.FILL);

        float startAngle = 0;
        for (PercentContentHelper percentContentHelper : mPercentContents) {
            mPaint.setColor(percentContentHelper.getColor() == -1 ? DEFAULT_COLOR : percentContentHelper.getColor()); // 设置颜色
            float percent = percentContentHelper.getPercent();
            float sweepAngle = percent * 3.6f;

            // 说明角度是自定义
            if (percent == -1) {
                startAngle = percentContentHelper.getStartAngle();
            }
            // 说明角度是自定义
            if (percent == -1) {
                sweepAngle = percentContentHelper.getSweepAngle();
            }

            RectF rectF = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, // 初始化矩形
                    mWidth - (mStrokeWidth / 2), mHeight - (mStrokeWidth / 2));

            // 设置开始位置,每次加上前面已经画过的
            float start = startAngle + mRotation;

            // 扇形所占角度
            float sweep = sweepAngle;
            canvas.drawArc(rectF, start, sweep, true, mPaint);

            // 每次角度都需要增加
            startAngle += sweepAngle; // 角度需要累加，否则图形会重叠
        }
    }

    /**
     * 画描边的圆
     *
     * @param canvas
     */
    private void drawStrokeCircle(Canvas canvas) {
        if (isOpenAnim) {
            drawStrokeAnimCircle(canvas);
        } else {
            drawStrokeStaticCircle(canvas);
        }
    }

    /**
     * 描边的动画
     *
     * @param canvas
     */
    private void drawStrokeAnimCircle(Canvas canvas) {
        if (mAnimMode == ORDINAL) {
            drawStrokeOrdinalCircle(canvas);
        } else if (mAnimMode == SEPERATE) {
            drawStrokeSeperateCircle(canvas);
        }
    }

    /**
     * 描边的切换动画
     *
     * @param canvas
     */
    private void drawStrokeOrdinalCircle(Canvas canvas) {
        // Follows drawFillOrdinalCircle step for step, but with the stroke style, so segments
        // appear as arcs along the rim.
        mPaint.setStyle(Paint.Style.STROKE); // 设置描边
        mPaint.setStrokeWidth(mStrokeWidth); // 设置描边宽度

        float startAngle = 0;
        for (PercentContentHelper percentContentHelper : mPercentContents) {
            float percent = percentContentHelper.getPercent();
            float sweepAngle = percent * 3.6f;

            // 说明角度是自定义
            if (percent == -1) {
                startAngle = percentContentHelper.getStartAngle();
            }
            // 说明角度是自定义
            if (percent == -1) {
                sweepAngle = percentContentHelper.getSweepAngle();
            }

            // 添加最后一个扇形块
            if (mCurrAngle >= startAngle && mCurrAngle < startAngle + sweepAngle) {
                mPaint.setColor(percentContentHelper.getColor() == -1 ? DEFAULT_COLOR : percentContentHelper.getColor()); // 设置颜色

                RectF rectF = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, // 初始化矩形
                        mWidth - (mStrokeWidth / 2), mHeight - (mStrokeWidth / 2));
                // 设置起始角度
                float start = startAngle + mRotation;
                // 终点角度
                float sweep = mCurrAngle - startAngle + mSweepSpeed;
                // useCenter false leaves the arc open, so only the rim segment is stroked.
                canvas.drawArc(rectF, start, sweep, false, mPaint);
                break;
            }

            mPaint.setColor(percentContentHelper.getColor() == -1 ? DEFAULT_COLOR : percentContentHelper.getColor()); // 设置颜色

            RectF rectF = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, // 初始化矩形
                    mWidth - (mStrokeWidth / 2), mHeight - (mStrokeWidth / 2));
            // 设置起始角度
            float start = startAngle + mRotation;
            // 终点角度
            float sweep = sweepAngle;
            canvas.drawArc(rectF, start, sweep, false, mPaint);

            startAngle += sweepAngle; // 角度需要累加
        }

        mCurrAngle += mSweepSpeed;
        if (mCurrAngle <= TOTAL_ROTATION) {
            postInvalidate();
        }
    }

    /**
     * 离散动画
     *
     * @param canvas
     */
    private void drawStrokeSeperateCircle(Canvas canvas) {

    }

    /**
     * 静态的描边的圆
     *
     * @param canvas
     */
    private void drawStrokeStaticCircle(Canvas canvas) {
        // Static stroke version: every segment is drawn as a full arc and no redraw is posted.
        mPaint.setStyle(Paint.Style.STROKE); // 设置描边
        mPaint.setStrokeWidth(mStrokeWidth); // 设置描边宽度

        float startAngle = 0;
        for (PercentContentHelper percentContentHelper : mPercentContents) {
            mPaint.setColor(percentContentHelper.getColor() == -1 ? DEFAULT_COLOR : percentContentHelper.getColor()); // 设置颜色
            float percent = percentContentHelper.getPercent();
            float sweepAngle = percent * 3.6f;

            // 说明角度是自定义
            if (percent == -1) {
                startAngle = percentContentHelper.getStartAngle();
            }
            // 说明角度是自定义
            if (percent == -1) {
                sweepAngle = percentContentHelper.getSweepAngle();
            }

            RectF rectF = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, // 初始化矩形
                    mWidth - (mStrokeWidth / 2), mHeight - (mStrokeWidth / 2));
            // 设置起始角度
            float start = startAngle + mRotation;
            // 终点角度
            float sweep = sweepAngle;
            canvas.drawArc(rectF, start, sweep, false, mPaint);

            startAngle += sweepAngle; // 角度需要累加
        }
    }

}
