/*
 * Custom view whose onDraw paints a fixed text label and a filled rounded rectangle at fixed pixel
 * positions, whatever the view's size.
 */
package com.wellatra.seltelor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndicatorCountBGView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new Paint is built on each draw; Color.LTGRAY, set last, is the colour both the text
        // and the rectangle use.
        Paint p = new Paint();
        p.setColor(Color.RED);// 设置红色
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.LTGRAY);
        p.setAntiAlias(true);// 设置画笔的锯齿效果
        canvas.drawText("画圆角矩形:", 10, 260, p);
        // The rectangle spans x 80 to 200 and y 260 to 300, level with the text baseline; its
        // corners use radius 20 across and 15 down.
        RectF oval3 = new RectF(80, 260, 200,300);// 设置个新的长方形
        canvas.drawRoundRect(oval3, 20, 15, p);//第二个参数是x半径，第三个参数是y半径
    }
}
