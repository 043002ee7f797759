/*
 * Refreshes the slideshow image count label whenever the grid's adapter reports a data change.
 */
package com.wellatra.seltelor.shopmamager;

import android.database.DataSetObserver;

import com.wellatra.seltelor.adapters.SlideShowAdapter;

class SlideshowManagerDataObserver extends DataSetObserver {

    final SlideshowManagerActivity activity;

    SlideshowManagerDataObserver(SlideshowManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        SlideShowAdapter adapter = (SlideShowAdapter)
                activity.slideShowGridView.getAdapter();
        // Example: with 3 items the label reads "已有3张（最多5张）". The grid's adapter must be a
        // SlideShowAdapter or the cast fails.
        activity.numSheetsTxtView.setText("已有" + adapter.getCount() + "张（最多5张）");
    }
}
