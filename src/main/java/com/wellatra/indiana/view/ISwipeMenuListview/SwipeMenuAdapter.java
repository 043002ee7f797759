/*
 * Wraps the list's adapter so that every row is a SwipeMenuLayout. The wrapped adapter builds the
 * content view, and each getView builds a fresh SwipeMenu through the list's SwipeMenuCreator.
 * Every other call passes straight through, so counts, ids, view types and observers stay those of
 * the wrapped adapter.
 */
package com.wellatra.indiana.view.ISwipeMenuListview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

public class SwipeMenuAdapter implements WrapperListAdapter {

    private ListAdapter mAdapter;
    private SwipeMenuListView mListView;

    public SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        mAdapter = adapter;
        mListView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            // A recycled row hands its current content view back to the wrapped adapter for reuse;
            // the content is swapped only if the adapter returns a different view.
            View contentView = mAdapter.getView(position, layout.getContentView(), parent);
            if (contentView != layout.getContentView()) {
                layout.setContentView(contentView);
            }
        } else {
            // A new row wraps a content view built from scratch.
            layout = new SwipeMenuLayout(mAdapter.getView(position, null, parent), mListView);
        }
        // A new menu is built on every call, even for a recycled row; with no creator it stays
        // empty, leaving zero menu width to swipe into.
        SwipeMenu menu = new SwipeMenu(parent.getContext());
        if (mListView.getMenuCreator() != null) {
            mListView.getMenuCreator().create(menu);
        }
        // setMenu also closes the menu, so a recycled row does not show another position's open
        // state.
        layout.setMenu(menu, position);
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }
}
