/*
 * Draws a row of dots, one per page, with the current page in solid white and the others in
 * half-transparent white. sePagetNumber sets the dot count and requests a new layout, and
 * setPageIndex moves the highlight and redraws.
 */
package com.wellatra.indiana.view.UIComponent.Banner;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class UIPageIndicator extends View
{
    /**
     * Dot radius in raw pixels, not scaled by screen density.
     */
    private final int RADIUS = 5;
    private Paint solidPaint = null;
    private Paint halfTransPaint = null;
    private int number = 0;
    private int curIndex = 0;


    public UIPageIndicator(Context context)
    {
        this(context, null);
    }

    public UIPageIndicator(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public UIPageIndicator(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UIPageIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init()
    {
        solidPaint = new Paint();
        solidPaint.setColor(Color.WHITE);
        solidPaint.setAntiAlias(false);

        halfTransPaint = new Paint();
        // An alpha of 7f in the ARGB string gives about half opacity.
        halfTransPaint.setColor(Color.parseColor("#7fffffff"));
        halfTransPaint.setAntiAlias(false);
    }

    public void sePagetNumber(int number)
    {
        this.number = number;

        // A count of zero skips the re-layout.
        if(number > 0)
        {
            requestLayout();
        }
    }

    public void setPageIndex(int index)
    {
        curIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Each dot is 10 px wide and is followed by a 5 px gap except after the last, so the width
        // is (3n - 1) radii; 3 pages give 8 × 5 = 40 px. The height is one dot diameter.
        int width = Math.max(number *  3 - 1, 0);
        int height = 10;
        setMeasuredDimension(width * RADIUS, height);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        //画圆  圆心（x0，y0），半径r，画笔paint
        for(int i = 0; i < number; i++)
        {
            // Dot i is centred at (3i + 1) × 5 px, so three pages give centres 5, 20 and 35,
            // spanning 0–10, 15–25 and 30–40. An index outside 0..n-1 leaves every dot faded.
            canvas.drawCircle((i * 3 + 1) * RADIUS, 5, RADIUS, curIndex == i ? solidPaint : halfTransPaint);
        }
    }
}
