/*
 * Shows an adapter's items as a grid inside a ListView by presenting the list with rows instead of
 * items. RowAdapter groups mNumColumns items into each row, each item inside a Cell, so the
 * ListView's header and footer handling still applies. Changes in the original adapter are relayed
 * through RowAdapter's observer. Clicks are caught per cell and reported with the item position
 * rather than the row index.
 */
package com.wellatra.seltelor.view.GridViewWithHealderAndFooter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class GridViewWithHeaderAndFooter extends ListView {

    private int mNumColumns = 1;
    private ListAdapter mAdapter;
    private RowAdapter mRowAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
        setDivider(null);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    public void setNumColumns(int numColumns) {
        // Values of zero or less fall back to one column, which keeps getCount from dividing by
        // zero. Notifying makes the list rebuild its rows with the new column count.
        mNumColumns = numColumns > 0 ? numColumns : 1;
        if (mRowAdapter != null) {
            mRowAdapter.notifyDataSetChanged();
        }
    }

    public int getNumColumns() {
        return mNumColumns;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The previous row adapter's observer is removed first, so the old adapter stops sending
        // changes into a discarded RowAdapter.
        if (mAdapter != null && mRowAdapter != null) {
            mAdapter.unregisterDataSetObserver(mRowAdapter.observer);
        }
        mAdapter = adapter;
        mRowAdapter = null;
        if (adapter != null) {
            mRowAdapter = new RowAdapter();
            adapter.registerDataSetObserver(mRowAdapter.observer);
        }
        super.setAdapter(mRowAdapter);
    }

    public ListAdapter getOriginalAdapter() {
        return mAdapter;
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The listener is kept here instead of being given to ListView, whose clicks would carry
        // row indices. RowAdapter.onClick reports item positions instead.
        mOnItemClickListener = listener;
    }

    /**
     * Holds one item view, the item position it shows (-1 for empty filler cells) and the view
     * type that decides whether its child can be reused.
     */
    static class Cell extends FrameLayout {
        int position;
        int viewType;

        Cell(Context context) {
            super(context);
        }
    }

    class RowAdapter extends BaseAdapter implements View.OnClickListener {

        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        @Override
        public int getCount() {
            // This is ceiling division: 7 items in 3 columns gives (7 + 2) / 3 = 3 rows.
            return (mAdapter.getCount() + mNumColumns - 1) / mNumColumns;
        }

        @Override
        public Object getItem(int row) {
            return null;
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            LinearLayout rowView = (LinearLayout) convertView;
            if (rowView == null) {
                rowView = new LinearLayout(parent.getContext());
                rowView.setOrientation(LinearLayout.HORIZONTAL);
            }
            // A recycled row holding more cells than the current column count is trimmed from the
            // end.
            while (rowView.getChildCount() > mNumColumns) {
                rowView.removeViewAt(rowView.getChildCount() - 1);
            }
            for (int i = 0; i < mNumColumns; i++) {
                Cell cell;
                if (i < rowView.getChildCount()) {
                    cell = (Cell) rowView.getChildAt(i);
                } else {
                    cell = new Cell(parent.getContext());
                    cell.setOnClickListener(this);
                    rowView.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                }
                // Row 2 of a 3-column grid holds positions 6, 7 and 8. Positions at or past the
                // item count are hidden but keep their space, so the last row's cells stay
                // aligned.
                int position = row * mNumColumns + i;
                if (position >= mAdapter.getCount()) {
                    cell.setVisibility(View.INVISIBLE);
                    cell.position = -1;
                    continue;
                }
                int viewType = mAdapter.getItemViewType(position);
                // The cell's child is offered for reuse only when its view type matches. It is
                // replaced only if the adapter returns a different view.
                View oldView = cell.getChildCount() > 0 && cell.viewType == viewType ? cell.getChildAt(0) : null;
                View itemView = mAdapter.getView(position, oldView, cell);
                if (itemView != oldView) {
                    cell.removeAllViews();
                    cell.addView(itemView);
                }
                cell.position = position;
                cell.viewType = viewType;
                cell.setVisibility(View.VISIBLE);
            }
            return rowView;
        }

        @Override
        public void onClick(View v) {
            Cell cell = (Cell) v;
            if (mOnItemClickListener != null && cell.position >= 0) {
                mOnItemClickListener.onItemClick(GridViewWithHeaderAndFooter.this, cell.getChildAt(0), cell.position, mAdapter.getItemId(cell.position));
            }
        }
    }
}
