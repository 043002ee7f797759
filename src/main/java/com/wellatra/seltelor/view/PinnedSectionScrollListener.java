/*
 * Forwards every scroll callback to an optional delegate, then decides which section header
 * PinnedSectionListView should pin. If the first visible row is a pinned-type row, the shadow is
 * dropped while that row sits at the list's top, and otherwise pinned for that row. For any other
 * first row, the section found for it is pinned, or the shadow is removed if none is found.
 */
package com.wellatra.seltelor.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * 列表滚动监听.
 */
class PinnedSectionScrollListener implements AbsListView.OnScrollListener {

    final PinnedSectionListView pinnedListView;

    PinnedSectionScrollListener(PinnedSectionListView listView) {
        this.pinnedListView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (pinnedListView.mDelegateOnScrollListener != null) { // delegate
            pinnedListView.mDelegateOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, 
            int totalItemCount) {
        if (pinnedListView.mDelegateOnScrollListener != null) { // delegate
            pinnedListView.mDelegateOnScrollListener
                    .onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        final ListAdapter adapter = pinnedListView.getAdapter();
        // With no adapter or no visible rows there is nothing to pin, so the method returns early
        // before any view type or child is read.
        if (adapter == null || visibleItemCount == 0) {
            return;
        }

        final boolean isFirstVisibleItemSection =
                PinnedSectionListView.isItemViewTypePinned(adapter, adapter.getItemViewType(firstVisibleItem));

        if (isFirstVisibleItemSection) {
            // The first visible row is the first child, since child indices follow the visible
            // rows.
            View sectionView = pinnedListView.getChildAt(0);
            int sectionTop = sectionView.getTop();
            // A section row aligned with the list's top already shows itself, so a shadow copy
            // would only duplicate it.
            if (sectionTop == pinnedListView.getTop()) {
                pinnedListView.destroyPinnedShadow();

            } else {
                pinnedListView.ensureShadowForPosition(
                        firstVisibleItem, firstVisibleItem, visibleItemCount);
            }

        } else {
            int sectionPosition = pinnedListView.findCurrentSectionPosition(firstVisibleItem);
            // A result of -1 or below means no section was found for this row, so any pinned
            // shadow is removed.
            if (sectionPosition > -1) {
                pinnedListView.ensureShadowForPosition(
                        sectionPosition, firstVisibleItem, visibleItemCount);
            } else {
                pinnedListView.destroyPinnedShadow();
            }
        }
    }
}
