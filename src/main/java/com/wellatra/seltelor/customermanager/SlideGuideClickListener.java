/*
 * Toggles the customer list's two dropdowns from the top menu. Tapping a tab turns its arrow red
 * and the other black, closes the other dropdown if it is visible, then opens or closes its own.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.SlideGuideMenu;

/**
 * 顶部导航点击
 */
class SlideGuideClickListener implements SlideGuideMenu.SlideGuideClick {

    final CustomerManagerActivity activity;

    SlideGuideClickListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideGuideClick(int position) {
        if (position == 0) {
            activity.slideGuideMenu.showRightView(0, R.drawable.icon_arrow_red_x);
            activity.slideGuideMenu.showRightView(1, R.drawable.icon_arrow_black_x);

            /**orderlayout的显示或隐藏处理*/
            if (activity.orderLayout.getVisibility() == View.VISIBLE) {
                activity.dismissOrderLayout();
            }
            /**channellayout的显示或隐藏处理*/
            if (activity.channelLayout.getVisibility() == View.INVISIBLE) {
                activity.showChannelListView();
            } else {
                activity.dismissChannelLayout();
            }
        } else if (position == 1) {
            activity.slideGuideMenu.showRightView(0, R.drawable.icon_arrow_black_x);
            activity.slideGuideMenu.showRightView(1, R.drawable.icon_arrow_red_x);

            /**channellayout的显示或隐藏处理*/
            if (activity.channelLayout.getVisibility() == View.VISIBLE) {
                activity.dismissChannelLayout();
            }
            // Same toggle as tab 0: INVISIBLE opens the order list, and any other state closes it.
            if (activity.orderLayout.getVisibility() == View.INVISIBLE) {
                activity.showOrderListView();
            } else {
                activity.dismissOrderLayout();
            }
        }
    }
}
