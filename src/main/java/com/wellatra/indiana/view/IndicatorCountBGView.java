/*
 * A view that paints a light-grey label and a filled rounded rectangle at fixed pixel coordinates
 * on every draw, whatever its own size or layout attributes.
 */
package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorCountBGView extends View {
    public IndicatorCountBGView(Context context) {
        super(context);
    }

    public IndicatorCountBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorCountBGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public IndicatorCountBGView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();

        // The red set here is replaced by light grey before anything is drawn, so the text and the
        // rectangle are both light grey.
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL); //充满

        paint.setColor(Color.LTGRAY);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果

        canvas.drawText("画圆角矩形:", 10, 260, paint);
        // The rectangle is 120 by 40 pixels, with its top edge at the label's baseline height, y
        // 260.
        RectF oval3 = new RectF(80, 260, 200, 300);// 设置个新的长方形
        canvas.drawRoundRect(oval3, 20, 15, paint);//第二个参数是x半径，第三个参数是y半径
    }
}
