/*
 * ListView that, on each touch-down, finds the row under the finger and takes that row's SlideView
 * from its SlidePullObject item. It forwards every event of the gesture to that view and then runs
 * normal list handling. shrinkListItem collapses one row on screen.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.wellatra.seltelor.entities.SlidePullObject;

public class ListViewCompat13 extends ListView {

    private static final String TAG = "ListViewCompat";

    private SlideView mFocusedItemView;

    public void shrinkListItem(int position) {
        // getChildAt counts the children on screen, so position is an index among visible rows,
        // not an adapter position; a row that is not a SlideView is logged and skipped.
        View item = getChildAt(position);

        if (item != null) {
            try {
                ((SlideView) item).shrink();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    public ListViewCompat13(Context context) {
        super(context);
    }

    public ListViewCompat13(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCompat13(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                int position = pointToPosition(x, y);
                if (position != INVALID_POSITION) {
                    // Every adapter item must be a SlidePullObject, or this cast throws.
                    SlidePullObject data = (SlidePullObject) getItemAtPosition(position);
                    if (data != null) {
                        mFocusedItemView = data.getSlideView();
                    }
                }
                break;
            }
            default:
                break;
        }

        // The view found on the last valid down keeps getting events, also when a later down hits
        // no row or a null item.
        if (mFocusedItemView != null) {
            mFocusedItemView.onRequireTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
