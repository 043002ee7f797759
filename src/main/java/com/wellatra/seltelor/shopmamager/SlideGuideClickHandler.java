/*
 * Sort menu click handler for the cloud goods screen that switches the list fragment shown when a
 * new sort position is tapped.
 */
package com.wellatra.seltelor.shopmamager;

import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.view.SlideGuideMenu;

/**
 * 云商品排序菜单点击监听器，切换对应的列表页
 *
 */
class SlideGuideClickHandler implements SlideGuideMenu.SlideGuideClick {

    final CloudGoodsActivity activity;

    SlideGuideClickHandler(CloudGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideGuideClick(int position) {//排序信息
        // A tap on the current position, or at an index past the end of the sort field array, is
        // ignored, so neither the state nor the fragment changes.
        if (activity.currSlideMenuPosition != position && position < GoodsRestUsage.CLOUD_GOODS_ORDER_FIELD.length) {
            activity.currSlideMenuPosition = position;
            activity.switchFragment(position);
        }
    }
}
