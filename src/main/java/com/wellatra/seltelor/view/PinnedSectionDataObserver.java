/*
 * Rebuilds PinnedSectionListView's pinned shadow whenever the adapter data changes or is
 * invalidated, so the pinned header reflects the current data.
 */
package com.wellatra.seltelor.view;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {

    final PinnedSectionListView pinnedListView;

    PinnedSectionDataObserver(PinnedSectionListView view) {
        this.pinnedListView = view;
    }

    @Override
    public void onChanged() {
        pinnedListView.recreatePinnedShadow();
    }

    @Override
    public void onInvalidated() {
        pinnedListView.recreatePinnedShadow();
    }
}
