/*
 * Draws group headers for a RecyclerView of Bill rows. getItemOffsets reserves a 32dp band above
 * each row that starts a group. onDraw paints that band grey and writes the group's text in it,
 * plus a summary when mHashMap has one for the group. Grouping comes from OnDecorationCallback:
 * neighbouring positions belong to one group while onGroupId returns equal strings for them.
 */
package com.wellatra.seltelor.module.v3.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.wellatra.seltelor.entities.Bill;

import java.util.HashMap;
import java.util.List;

/**
 * Draws a header above the first row of each group: the group's first string on the left and its
 * summary from the map on the right.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Used only to bound adapter positions before the callback is asked about them.
     */
    private List<Bill> mData;
    private OnDecorationCallback mCallback;
    /**
     * Maps a group id to its summary text; setmHashMap replaces the whole map, and a group without
     * an entry draws no summary.
     */
    private HashMap<String, String> mHashMap = new HashMap<String, String>();
    /**
     * Pixel sizes are converted from dp once, using the display metrics of the context passed in.
     */
    private int mHeaderHeight;
    private int mPadding;
    private Paint mBgPaint = new Paint();
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ItemDecoration(Context context, List<Bill> data, OnDecorationCallback callback) {
        mData = data;
        mCallback = callback;
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mBgPaint.setColor(Color.parseColor("#f4f4f4"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    public ItemDecoration setmHashMap(HashMap<String, String> hashMap) {
        mHashMap = hashMap;
        return this;
    }

    /**
     * Position 0 always starts a group. Any later position starts one when its id differs from the
     * id before it, so the callback must also answer for pos - 1.
     */
    private boolean isGroupFirst(int pos) {
        return pos == 0 || !mCallback.onGroupId(pos).equals(mCallback.onGroupId(pos - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // A view without a valid position, such as NO_POSITION (-1) during removal, gets no band.
        if (pos >= 0 && pos < mData.size() && isGroupFirst(pos)) {
            outRect.top = mHeaderHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos < 0 || pos >= mData.size()) {
                continue;
            }
            // On every pass the parent's first child reports its group text back through the
            // String overload, whether or not that child starts a group.
            if (i == 0) {
                mCallback.onGroupFirstStr(mCallback.onGroupFirstStr(pos));
            }
            if (!isGroupFirst(pos)) {
                continue;
            }
            int bottom = child.getTop();
            // The header fills the band reserved by getItemOffsets and ends at the child's top.
            int top = bottom - mHeaderHeight;
            c.drawRect(left, top, right, bottom, mBgPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // fm.top is negative and fm.bottom positive, so this centres the text box in the band.
            // With a 96px band, top -40 and bottom 10, the baseline lands at 63, and the box spans
            // 23 to 73 around the middle, 48.
            float baseline = top + (mHeaderHeight - fm.bottom - fm.top) / 2;
            c.drawText(mCallback.onGroupFirstStr(pos), left + mPadding, baseline, mTextPaint);
            String summary = mHashMap.get(mCallback.onGroupId(pos));
            if (summary != null) {
                // Right-aligned: the text starts its own measured width to the left of the right
                // padding.
                c.drawText(summary, right - mPadding - mTextPaint.measureText(summary), baseline, mTextPaint);
            }
        }
    }

    public interface OnDecorationCallback {
        String onGroupId(int pos);

        String onGroupFirstStr(int pos);

        void onGroupFirstStr(String firstStr);
    }
}
