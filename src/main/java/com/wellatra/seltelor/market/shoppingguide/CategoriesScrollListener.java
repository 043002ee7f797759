/*
 * Pauses banner auto-scroll in the category list while the user scrolls and turns it back on when
 * the list goes idle, by setting a flag on the fragment's adapter.
 */
package com.wellatra.seltelor.market.shoppingguide;

import android.widget.AbsListView;

/**
 *
 *
 * @Description: 滚动时暂停自动轮播
 */
class CategoriesScrollListener implements AbsListView.OnScrollListener {

    final CategoriesFragment fragment;

    CategoriesScrollListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            //停止滚动
            if (fragment.adapter != null) {
                fragment.adapter.setAutoScroll(true);
                // Forces the visible rows to rebind after the flag is turned on; the scrolling
                // branch does not rebind.
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            //开始滚动
            if (fragment.adapter != null) {
                fragment.adapter.setAutoScroll(false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
