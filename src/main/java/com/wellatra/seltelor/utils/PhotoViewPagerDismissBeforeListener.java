/*
 * Before-dismiss hook for the photo popup. It runs hiddenTopMenuAnim on the dialog_menu view,
 * looked up at dismiss time in the content of the popup's orderFieldPopupWindow.
 */
package com.wellatra.seltelor.utils;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.CustomPopupWindow;

class PhotoViewPagerDismissBeforeListener implements CustomPopupWindow.OnDismissBeforeListener {

    final PhotoViewPagerPopWindow popWindow;
    PhotoViewPagerDismissBeforeListener(PhotoViewPagerPopWindow photoViewPagerPopWindow) {
        popWindow = photoViewPagerPopWindow;
    }

    @Override
    public void onDismissBefore() {
        popWindow.hiddenTopMenuAnim(popWindow.orderFieldPopupWindow.getContentView().findViewById(R.id.dialog_menu));
    }
}
