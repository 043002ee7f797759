/*
 * Places child views left to right and wraps them onto a new line when the next one would overflow
 * the width, like words in a paragraph. Measuring fills the per-line list with each line's child
 * count and tallest height, and layout walks that list and the children in the same order, so a
 * layout depends on the measure before it having seen the same children. Helper methods build
 * single-line, centered text chips that carry a data tag and get a click listener built from this
 * view.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AutoWrapView extends LinearLayout {

    /**
     * Filled by measureHeight and read by onLayout, with one entry per visual line in child order.
     */
    private ArrayList<LineInfo> mLineInfoList = new ArrayList<LineInfo>();
    /**
     * Gaps in pixels between items on a line and between lines; their setters request a layout so
     * a change shows.
     */
    private int horizontalSpaceMargin = 4;
    private int verticalSpaceMargin = 4;
    OnItemClickListener onItemClickListener;

    public AutoWrapView(Context context) {
        super(context);
    }

    public AutoWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpaceMargin(int horizontalSpaceMargin) {
        this.horizontalSpaceMargin = horizontalSpaceMargin;
        requestLayout();
    }

    public void setVerticalSpaceMargin(int verticalSpaceMargin) {
        this.verticalSpaceMargin = verticalSpaceMargin;
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The three add methods differ only in insert position and background source; each builds the
     * chip through createTxtView first.
     */
    public TextView addDefaultTxtView(Object data, String text, int textSizePx, int textColor, int bgResId) {
        TextView textView = createTxtView(data, text, textSizePx, textColor);
        textView.setBackgroundResource(bgResId);
        addView(textView);
        return textView;
    }

    public TextView addDefaultTxtView(int index, Object data, String text, int textSizePx, int textColor, int bgResId) {
        TextView textView = createTxtView(data, text, textSizePx, textColor);
        textView.setBackgroundResource(bgResId);
        addView(textView, index);
        return textView;
    }

    public TextView addDefaultTxtView(Object data, String text, int textSizePx, int textColor, Drawable background) {
        TextView textView = createTxtView(data, text, textSizePx, textColor);
        textView.setBackgroundDrawable(background);
        addView(textView);
        return textView;
    }

    private TextView createTxtView(Object data, String text, int textSizePx, int textColor) {
        // Padding is 10dp across and 5dp up and down, converted to pixels; at density 2.0 that is
        // 20px and 10px, truncated by the int cast.
        int paddingH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int paddingV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        TextView textView = new TextView(getContext());
        // The caller's data is kept as the view's tag, so it can be read back from the clicked
        // view.
        textView.setTag(data);
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        // Size is applied as raw pixels, not sp, so callers pass an already converted value.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.setTextColor(textColor);
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        textView.setOnClickListener(new AutoWrapItemClickListener(this));
        return textView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child with a fixed positive width gets an exact width spec, while spec 0 is
            // UNSPECIFIED, so its height is natural; other children are measured at natural size,
            // never limited by this view's width.
            if (child.getLayoutParams() != null && child.getLayoutParams().width > 0) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY), 0);
            } else {
                child.measure(0, 0);
            }
        }
        // Line breaking needs every child's measured size, so it runs only after the loop above.
        int height = measureHeight(widthSize);
        // An exact parent height wins outright, AT_MOST caps the content height, UNSPECIFIED keeps
        // it; width is always the full spec size.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int bottom = 0;
        int childIndex = 0;
        for (int i = 0; i < mLineInfoList.size(); i++) {
            LineInfo lineInfo = mLineInfoList.get(i);
            // Lines stack from the top, and spacing is added only between lines, none above the
            // first.
            int top = bottom + (i != 0 ? verticalSpaceMargin : 0);
            int right = 0;
            // Each child is centered on its line's middle, so shorter chips sit vertically
            // centered next to taller ones.
            int center = top + lineInfo.height / 2;
            for (int j = 0; j < lineInfo.count; j++) {
                // childIndex runs across all lines, relying on the line counts summing to
                // getChildCount(), which holds when no child changed since measuring.
                View child = getChildAt(childIndex++);
                int left = right + (j != 0 ? horizontalSpaceMargin : 0);
                right = left + child.getMeasuredWidth();
                child.layout(left, center - child.getMeasuredHeight() / 2, right, center + child.getMeasuredHeight() / 2);
            }
            bottom = center + lineInfo.height / 2;
        }
    }

    /**
     * Greedy filling: a child joins the current line if the line width plus the gap plus the child
     * still fits. With width 100 and gap 4, children 40, 40, 30 give 40, then 84, then 84+4+30=118
     * > 100, so the third opens line two. The first item of a line is never checked, so an
     * over-wide child still gets a line of its own.
     */
    private int measureHeight(int width) {
        mLineInfoList.clear();
        int totalHeight = 0;
        int curWidth = 0;
        int curHeight = 0;
        int itemNum = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            if (itemNum == 0) {
                curWidth = childW;
                curHeight = childH;
                itemNum = 1;
            } else if (curWidth + horizontalSpaceMargin + childW > width) {
                mLineInfoList.add(new LineInfo(itemNum, curHeight));
                totalHeight += curHeight;
                curWidth = childW;
                curHeight = childH;
                itemNum = 1;
            } else {
                curWidth += childW + horizontalSpaceMargin;
                curHeight = Math.max(curHeight, childH);
                itemNum++;
            }
        }
        // Flushes the last open line; with no children nothing is added and the height is 0.
        if (itemNum > 0) {
            mLineInfoList.add(new LineInfo(itemNum, curHeight));
            totalHeight += curHeight;
        }
        // Gaps go only between lines: n lines add n-1 vertical margins, and max keeps the empty
        // case at zero.
        totalHeight += Math.max(0, mLineInfoList.size() - 1) * verticalSpaceMargin;
        return totalHeight;
    }

    /**
     * Number of children on one line and the height of its tallest child.
     */
    static class LineInfo {
        final int count;
        final int height;

        LineInfo(int count, int height) {
            this.count = count;
            this.height = height;
        }
    }

    /**
     * Callback for chip clicks, receiving the tapped view and its associated data.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Object data);
    }
}
