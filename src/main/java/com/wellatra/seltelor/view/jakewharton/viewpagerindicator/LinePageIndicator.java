/*
 * Draws the page indicator as a centred row of horizontal bars, painting the current page's bar
 * with the fill paint and the others with the page-fill paint.
 */
package com.wellatra.seltelor.view.jakewharton.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class LinePageIndicator extends CirclePageIndicator {

    public LinePageIndicator(Context context) {
        super(context);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float lineWidth = mRadius * 6;
        float gap = mRadius * 2;
        // Centres the row: its width is count bars plus count-1 gaps; e.g. radius 4 and 3 pages
        // give bars of 24, gaps of 8 and a row of 88, so left = (width - 88) / 2.
        float left = (getWidth() - (lineWidth + gap) * count + gap) / 2;
        // Bars are mRadius tall and centred vertically.
        float top = getHeight() / 2f - mRadius / 2;
        for (int i = 0; i < count; i++) {
            float l = left + i * (lineWidth + gap);
            canvas.drawRect(l, top, l + lineWidth, top + mRadius, i == getCurrentPage() ? mPaintFill : mPaintPageFill);
        }
    }
}
