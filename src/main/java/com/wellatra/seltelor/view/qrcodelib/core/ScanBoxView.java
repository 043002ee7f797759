/*
 * Draws the scanning overlay: a translucent dark mask around a centred square frame with a white
 * border, plus optional tip text above the frame. The frame is recomputed whenever the view's size
 * changes and can be scaled into preview-image coordinates to mark the area to decode.
 */
package com.wellatra.seltelor.view.qrcodelib.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect framingRect = new Rect();
    private String topTip;

    public ScanBoxView(Context context) {
        super(context);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopTip(String money, String symbol) {
        // The tip text is the symbol followed by the amount, e.g. symbol "$" and money "5" give
        // "$5".
        topTip = symbol + money;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The square's side is 70% of the shorter edge; e.g. a 1080x1920 view gives 756, placed at
        // (162, 582).
        int size = (int) (Math.min(w, h) * 0.7f);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        framingRect.set(left, top, left + size, top + size);
    }

    /**
     * Scales the frame by preview height over view height, applying the same ratio to x and y;
     * returns null before layout. E.g. a preview height of 960 for a view 1920 tall halves every
     * edge.
     */
    public Rect getScanBoxAreaRect(int previewHeight) {
        if (getMeasuredHeight() == 0 || framingRect.isEmpty()) {
            return null;
        }
        float ratio = 1.0f * previewHeight / getMeasuredHeight();
        return new Rect((int) (framingRect.left * ratio), (int) (framingRect.top * ratio),
                (int) (framingRect.right * ratio), (int) (framingRect.bottom * ratio));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (framingRect.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        // Black at alpha 0x60, drawn as four rectangles around the frame so the frame itself stays
        // clear.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), framingRect.top, paint);
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom, paint);
        canvas.drawRect(framingRect.right, framingRect.top, getWidth(), framingRect.bottom, paint);
        canvas.drawRect(0, framingRect.bottom, getWidth(), getHeight(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(framingRect, paint);
        if (topTip != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            // 18sp converted to pixels using scaledDensity.
            paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
            // The text baseline sits one text size above the frame's top edge.
            canvas.drawText(topTip, getWidth() / 2f, framingRect.top - paint.getTextSize(), paint);
        }
    }
}
