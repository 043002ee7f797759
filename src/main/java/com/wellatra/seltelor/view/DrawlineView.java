/*
 * Draws one straight anti-aliased 4 px line in the common orange colour between two points.
 * updateLine stores the endpoints in fields and calls invalidate, so onDraw repaints with the new
 * coordinates. Until updateLine is first called, all four coordinates are 0 and the line collapses
 * to a point at the view's origin.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.wellatra.seltelor.R;

/**
 * 画线的view
 */

public class DrawlineView extends View {

    private Paint paint = null;

    private float downX;
    private float downY;
    private float moveX;
    private float moveY;

    public DrawlineView(Context context) {
        super(context);
        initPaint();
    }

    public DrawlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DrawlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Every constructor calls this, so paint is set before onDraw can run.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.common_orange));
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(downX, downY, moveX, moveY, paint);
    }

    public void updateLine(int startX, int startY, int endX, int endY) {
        downX = startX;
        downY = startY;
        moveX = endX;
        moveY = endY;
        invalidate();
    }
}
