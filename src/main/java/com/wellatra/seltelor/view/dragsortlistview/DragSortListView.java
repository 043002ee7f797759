/*
 * A ListView that lets a long-pressed data row be dragged to another row. A long press marks the
 * row and dims it, moves track the data row under the finger, and release passes the from and to
 * data indices to a DropListener. A non-null mDragView means a drag is in progress, and during
 * that time the list intercepts and consumes every touch event. An adapter that implements
 * DropListener is used as the listener automatically.
 */
package com.wellatra.seltelor.view.dragsortlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DragSortListView extends ListView implements AdapterView.OnItemLongClickListener {

    private DropListener mDropListener;
    private View mDragView;
    private int mFromPosition = INVALID_POSITION;
    private int mToPosition = INVALID_POSITION;

    public DragSortListView(Context context) {
        super(context);
        setOnItemLongClickListener(this);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DropListener) {
            setDropListener((DropListener) adapter);
        }
    }

    public void setDropListener(DropListener dropListener) {
        mDropListener = dropListener;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the adapter position to a data index and rejects header and footer rows. With 1
        // header, 5 items and 1 footer, getCount is 7 and only positions 1 to 5 (data 0 to 4)
        // start a drag.
        int dataPosition = position - getHeaderViewsCount();
        if (mDropListener == null || dataPosition < 0 || dataPosition >= getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
            return false;
        }
        // Both ends start on the pressed row, so releasing without moving reports nothing.
        mFromPosition = mToPosition = position;
        mDragView = view;
        mDragView.setAlpha(0.5f);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The row under the finger is clamped to the data rows; a point outside any row
                // keeps the last target. With 1 header and 5 items, hovering over the footer at 6
                // gives 5.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                int first = getHeaderViewsCount();
                int last = getCount() - getFooterViewsCount() - 1;
                if (position != INVALID_POSITION) {
                    mToPosition = Math.max(first, Math.min(position, last));
                }
                break;
            case MotionEvent.ACTION_UP:
                mDragView.setAlpha(1.0f);
                mDragView = null;
                if (mDropListener != null && mToPosition != mFromPosition) {
                    // Indices are converted back to data positions, so with one header, a move
                    // from 1 to 4 calls drop(0, 3). The list moves no rows itself; any reordering
                    // is left to the listener.
                    mDropListener.drop(mFromPosition - getHeaderViewsCount(), mToPosition - getHeaderViewsCount());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragView.setAlpha(1.0f);
                mDragView = null;
                break;
        }
        return true;
    }

    public interface DropListener {
        void drop(int from, int to);
    }
}
