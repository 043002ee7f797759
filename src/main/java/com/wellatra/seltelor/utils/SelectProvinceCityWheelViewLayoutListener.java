/*
 * Runs once after the province-city-zone dialog has laid out. It applies any pending province
 * index to the province wheel, or otherwise refreshes the text of the province, city and zone
 * wheels.
 */
package com.wellatra.seltelor.utils;

import android.view.ViewTreeObserver;

class SelectProvinceCityWheelViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SelectProvinceCityWheelViewDialog dialog;
    SelectProvinceCityWheelViewLayoutListener(SelectProvinceCityWheelViewDialog selectProvinceCityWheelViewDialog) {
        dialog = selectProvinceCityWheelViewDialog;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not run this again.
        dialog.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (dialog.province != null) {
            dialog.provinceWheelView.setCurrentItem(dialog.currentProviceIndex, true);
            // When the wheel reports the requested index as current, the changing listeners are
            // notified with it explicitly.
            if (dialog.currentProviceIndex == dialog.provinceWheelView.getCurrentItem())
                dialog.provinceWheelView.notifyChangingListeners(dialog.currentProviceIndex);
            // Clearing province marks the pending selection as applied, so this branch is not
            // taken again.
            dialog.province = null;
            dialog.provinceWheelView.requestLayout();
            dialog.provinceWheelView.invalidate();
        } else {
            dialog.provinceWheelView.invalidateTxt();
            dialog.cityWheelView.invalidateTxt();
            dialog.zoneWheelView.invalidateTxt();
        }
    }
}
