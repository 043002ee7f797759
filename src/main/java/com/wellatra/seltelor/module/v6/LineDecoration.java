/*
 * Draws a 2 px light-grey separator above each visible row except the first, starting 12 dp from
 * the left edge and ending at the right padding. getItemOffsets reserves 2 px above every item,
 * and onDraw paints into that gap.
 */
package com.wellatra.seltelor.module.v6;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatra.seltelor.utils.Util;

public class LineDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;
    private final int leftmargin;

    public LineDecoration(Context context) {
        mContext = context;
        leftmargin = Util.dpToPx(context.getResources(), 12);
        this.paint.setDither(true);
        paint.setAntiAlias(true);
        this.paint.setStrokeWidth(2);
        this.paint.setColor(Color.parseColor("#dddddd"));
    }

    /**
     * Declared after the constructor, but field initializers run before the constructor body, so
     * paint already exists when the constructor configures it.
     */
    private Paint paint = new Paint();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Matches the stroke width of 2, so the line fits in the reserved gap; the first item also
        // gets the offset.
        outRect.top = 2;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Index 0 is the first child currently laid out, which after scrolling is the top
            // visible row rather than adapter position 0.
            if (i != 0)
                canvas.drawLine(leftmargin, child.getTop(), right, child.getTop(), paint);
        }
    }
}
