/*
 * Hooks a CustomPopupWindow's before-dismiss callback so that the owning MoreMenuListPopWindow
 * runs its hiddenAnim() when the popup reports it is about to close.
 */
package com.wellatra.seltelor.utils;

import com.wellatra.seltelor.view.CustomPopupWindow;

class MoreMenuDismissBeforeListener implements CustomPopupWindow.OnDismissBeforeListener {

    final MoreMenuListPopWindow popWindow;
    MoreMenuDismissBeforeListener(MoreMenuListPopWindow moreMenuListPopWindow) {
        popWindow = moreMenuListPopWindow;
    }

    @Override
    public void onDismissBefore() {
        popWindow.hiddenAnim();
    }
}
