/*
 * The same touch routing as the list above, but its adapter items are SlidePullObject entries. A
 * touch-down picks the SlideView of the item under the finger. Every later event goes to that view
 * first, then to ListView's own handling. shrinkListItem collapses a visible row by its child
 * index.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.wellatra.seltelor.entities.SlidePullObject;

public class ListViewCompat2 extends ListView {
    private static final String TAG = "ListViewCompat";
    /**
     * Keeps the last chosen row between gestures. A touch-down that hits no item, or a null item,
     * leaves it unchanged.
     */
    private SlideView mFocusedItemView;

    public ListViewCompat2(Context context) {
        super(context);
    }

    public ListViewCompat2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCompat2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * getChildAt counts only attached views, so 0 means the first row on screen. Rows that are not
     * SlideViews are skipped, and their cast exception is printed.
     */
    public void shrinkListItem(int position) {
        View item = getChildAt(position);

        if (item != null) {
            try {
                ((SlideView) item).shrink();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                int position = pointToPosition(x, y);
                if (position != INVALID_POSITION) {
                    // The cast assumes the adapter yields only SlidePullObject items.
                    SlidePullObject data = (SlidePullObject) getItemAtPosition(position);
                    if (data != null) {
                        mFocusedItemView = data.getSlideView();
                    }
                }
                break;
            }
        }
        if (mFocusedItemView != null) {
            mFocusedItemView.onRequireTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
