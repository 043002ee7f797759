/*
 * Drops the activity's popup window below the clicked view, building it on the first click. It
 * then runs the show animation and gives the switch button its active background.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;

import com.wellatra.seltelor.utils.DensityUtil;

class PopupWindowShowClickListener implements View.OnClickListener {

    final FortuneListActivity activity;

    PopupWindowShowClickListener(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow == null) {
            activity.initPopupWindow(v);
        }
        int px = DensityUtil.dp2px(activity, 5);
        // This offset lines up the popup's right edge with the view's right edge, 5dp inward. For
        // example, a 300px view and a 200px popup give xoff 100, minus the 5dp in pixels.
        int xoff = v.getMeasuredWidth() - activity.popupWindow.getWidth();
        activity.popupWindow.showAsDropDown(v, xoff - px, 0);
        activity.showAnim();
        activity.switchButtonBackground(true);
    }

}
