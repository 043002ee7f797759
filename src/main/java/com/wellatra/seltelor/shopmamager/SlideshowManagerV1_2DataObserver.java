/*
 * Refreshes the V1_2 slideshow image count label whenever the grid's adapter reports a change.
 */
package com.wellatra.seltelor.shopmamager;

import android.database.DataSetObserver;

import com.wellatra.seltelor.adapters.SlideShowAdapter;

class SlideshowManagerV1_2DataObserver extends DataSetObserver {
    final SlideshowManagerV1_2Activity activity;

    SlideshowManagerV1_2DataObserver(SlideshowManagerV1_2Activity ac) {
        this.activity = ac;
    }

    @Override
    public void onChanged() {
        SlideShowAdapter adapter = (SlideShowAdapter)
                activity.slideShowGridView.getAdapter();
        // Example: 5 items give "已有5张（最多5张）". The grid's adapter must be a SlideShowAdapter or the
        // cast fails.
        activity.numSheetsTxtView.setText("已有" + adapter.getCount() + "张（最多5张）");
    }

}
