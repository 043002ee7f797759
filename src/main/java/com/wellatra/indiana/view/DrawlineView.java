/*
 * Draws one straight orange line between two stored points. A caller passes the endpoints to
 * updateLine, which stores them and invalidates the view so that onDraw repaints the line using
 * the stroke paint built in every constructor.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.wellatra.indiana.library.R;

public class DrawlineView extends View {

    /**
     * The endpoints are in view pixels and all start at 0, so until updateLine is called onDraw
     * draws from (0,0) to (0,0).
     */
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    private Paint paint = null;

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

    private void initPaint (){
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

    /**
     * The int arguments are widened to float. This must run on the UI thread because it calls
     * invalidate rather than postInvalidate.
     */
    public void updateLine(int downx, int downy, int movex, int movey){
        downX = downx;
        downY = downy;
        moveX = movex;
        moveY = movey;
        invalidate();
    }
}
