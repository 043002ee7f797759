/*
 * A ListView whose adapter items are BillAllListObject entries, each holding a SlideView. On each
 * touch-down it finds the item under the finger and remembers that item's SlideView. It then
 * forwards every touch event to that view before normal list handling, so the row can slide while
 * the list still scrolls and takes clicks. shrinkListItem collapses one visible row.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.wellatra.seltelor.entities.BillAllListObject;

public class ListViewCompat11 extends ListView {
    private static final String TAG = "ListViewCompat";
    /**
     * Stays set after a gesture ends. A touch-down outside any item, or on an item with a null
     * entry, keeps the previous row, and that row keeps receiving events.
     */
    private SlideView mFocusedItemView;

    public ListViewCompat11(Context context) {
        super(context);
    }

    public ListViewCompat11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCompat11(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * position is an index among the currently attached child views, not an adapter position. If
     * adapter row 10 is first on screen, shrinkListItem(0) acts on row 10. A child that is not a
     * SlideView is skipped, and its ClassCastException is printed.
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
                    // The cast requires every item the adapter returns to be a BillAllListObject.
                    BillAllListObject data = (BillAllListObject) getItemAtPosition(position);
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
