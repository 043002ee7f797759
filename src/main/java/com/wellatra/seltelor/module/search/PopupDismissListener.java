/*
 * Just before a custom popup is dismissed, asks the activity to hide the rotated arrow of the view
 * given at construction.
 */
package com.wellatra.seltelor.module.search;

import android.view.View;

import com.wellatra.seltelor.view.CustomPopupWindow;

class PopupDismissListener implements CustomPopupWindow.OnDismissBeforeListener {

    final AbstractSearchResultActivity activity;
    final View view;

    PopupDismissListener(AbstractSearchResultActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDismissBefore() {
        activity.hiddenRotationArrowView(view);
    }
}
