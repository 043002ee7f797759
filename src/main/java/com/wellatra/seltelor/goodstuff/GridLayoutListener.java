/*
 * Builds the share grid from the activity's URL list once the grid view has been laid out, then
 * unregisters itself so that later layout passes do not build the grid again.
 */
package com.wellatra.seltelor.goodstuff;

import android.os.Build;
import android.view.ViewTreeObserver;

class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MultiImageShareActivity activity;

    GridLayoutListener(MultiImageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.setGridView(activity.urlList);
        // Jelly Bean introduced removeOnGlobalLayoutListener; older releases only offer the
        // removeGlobalOnLayoutListener spelling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
