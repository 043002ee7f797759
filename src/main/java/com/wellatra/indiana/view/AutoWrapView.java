/*
 * Flow layout: it places children left to right and wraps to a new row when the next child won't
 * fit the width, with fixed gaps between children and between rows. onMeasure measures each child,
 * then measureHeight splits the children into rows and records each row's item count and tallest
 * height in mLineInfoList. onLayout walks that list in the same child order, so it depends on the
 * rows from the last measure pass. Each child is centered vertically on its row's midline.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AutoWrapView extends LinearLayout {

    /**
     * Row records rebuilt on every measure; only onLayout reads them.
     */
    private ArrayList<LineInfo> mLineInfoList = new ArrayList<LineInfo>();

    /**
     * Pixel gap between neighbors in a row; VERTICAL_MARGIN is the pixel gap between rows.
     */
    private int HORIZONTAL_MARGIN = 4;
    private int VERTICAL_MARGIN = 4;

    public AutoWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoWrapView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child with a positive fixed width gets exactly that width. Any other child,
            // including MATCH_PARENT and WRAP_CONTENT since those constants are negative, is
            // measured with a 0 spec, which is UNSPECIFIED, so it takes its natural size. Heights
            // are always UNSPECIFIED.
            if (child.getLayoutParams() != null && child.getLayoutParams().width > 0) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(child.getLayoutParams().width,
                                MeasureSpec.EXACTLY), 0);
            } else {
                child.measure(0, 0);

            }
        }

        int height = measureHeight(widthSize);

        // An EXACTLY spec wins, AT_MOST caps the summed rows, and UNSPECIFIED keeps them. For
        // example, rows totaling 120 px under AT_MOST 100 give 100.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }

        setMeasuredDimension(widthSize, height);
    }

    /**
     * Rows stack from y 0, and each row after the first starts VERTICAL_MARGIN below the previous
     * row's bottom. With row heights 40 and 30 and a gap of 4, row 0 spans 0..40 around center 20,
     * and row 1 starts at 44 with center 59 and bottom 74.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0, top = 0, wid = 0;
        int right = 0, bottom = 0, hei = 0;

        int padding = 0;
        int childIndex = 0;

        for (int i = 0; i < mLineInfoList.size(); i++) {
            LineInfo lineInfo = mLineInfoList.get(i);
            if (i != 0) {
                padding = VERTICAL_MARGIN;
            }
            top = bottom + padding;
            right = 0;
            int charCenter = top + lineInfo.height / 2;
            for (int j = 0; j < lineInfo.itemCount; j++) {
                View child = getChildAt(childIndex);
                wid = child.getMeasuredWidth();
                hei = child.getMeasuredHeight();
                childIndex++;

                // The first child of a row starts at x 0; each later child starts
                // HORIZONTAL_MARGIN past the previous right edge.
                if (j != 0) {
                    padding = HORIZONTAL_MARGIN;
                } else {
                    padding = 0;
                }
                left = right + padding;

                right = left + wid;

                child.layout(left, charCenter - hei / 2, right, charCenter + hei / 2);

                right = left + child.getMeasuredWidth();
            }
            bottom = charCenter + lineInfo.height / 2;
        }
    }

    /**
     * Splits the children into rows greedily from their measured widths: a child starts a new row
     * when current width + gap + its width exceeds width. With width 100, a gap of 4 and three 40
     * px children, the first two fit (84) and the third wraps, giving rows of 2 and 1. Returns the
     * sum of row heights plus one gap between each pair of rows.
     */
    private int measureHeight(int width) {

        mLineInfoList.clear();

        int totalHeight = 0;

        int curWidth = 0, curHeight = 0;
        int itemNum = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();

            // A curWidth of 0 marks an empty row, so a row's first child always goes in, even when
            // it is wider than width.
            if (curWidth == 0) {
                curWidth = childW;
                curHeight = childH;
                itemNum++;
            } else if (curWidth + HORIZONTAL_MARGIN + childW > width) {
                LineInfo lineInfo = new LineInfo(this, itemNum, curHeight);
                mLineInfoList.add(lineInfo);

                totalHeight += curHeight;

                curWidth = childW;
                curHeight = childH;
                itemNum = 1;
            } else {
                curWidth += (childW + HORIZONTAL_MARGIN);
                curHeight = Math.max(curHeight, childH);
                itemNum++;
            }

            // The last child closes the final row. With no children the list stays empty and the
            // height is 0.
            if (i == getChildCount() - 1) {
                LineInfo lineInfo = new LineInfo(this, itemNum, curHeight);
                mLineInfoList.add(lineInfo);

                totalHeight += curHeight;
            }
        }

        totalHeight += Math.max(0, mLineInfoList.size() - 1) * VERTICAL_MARGIN;
        return totalHeight;
    }
}
