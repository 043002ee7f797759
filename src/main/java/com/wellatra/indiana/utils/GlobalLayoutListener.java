package com.wellatra.indiana.utils;

import android.view.ViewTreeObserver;

/**
 * After the first layout pass, turns the province wheel to the preset province; its change
 * listener then fills the city and zone wheels.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SelectProvinceCityWheelViewDialog dialog;

    GlobalLayoutListener(SelectProvinceCityWheelViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that later layout passes do not turn back a wheel the user has moved.
        dialog.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        dialog.provinceWheelView.setCurrentItem(dialog.currentProviceIndex, true);
        // Notified by hand as well, since an index that is already current fires no change.
        dialog.provinceWheelView.notifyChangingListeners(dialog.currentProviceIndex);
    }
}
