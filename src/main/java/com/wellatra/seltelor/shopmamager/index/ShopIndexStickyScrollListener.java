/*
 * Moves the sticky content along with the sticky layout's drags, and scales text through
 * zoomTextSize according to the header height.
 */
package com.wellatra.seltelor.shopmamager.index;

import com.wellatra.seltelor.view.staggeredGridView.utils.StickyLayout;

class ShopIndexStickyScrollListener implements StickyLayout.StickyScroll {

    final ShopIndexActivity activity;

    ShopIndexStickyScrollListener(ShopIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stickyScroll(int disY) {
        // disY is subtracted from the current scroll. For example, scrollY 40 with disY 10 scrolls
        // to 30.
        activity.stickyContentLinLay.scrollTo(0, activity.stickyContentLinLay.getScrollY() - disY);

        // On the ShopDistribBuyFragment tab, its empty view is scrolled as well.
        if (activity.currFragment != null && activity.currFragment instanceof ShopDistribBuyFragment) {
            //在此处判断一下 是否有emptyView
            ((ShopDistribBuyFragment) activity.currFragment).setEmptyViewScroll();
        }
        // While the header height is between 0 and constantHeight, the zoom follows the drag. For
        // example, disY 50 gives zoomTextSize(2.0).
        if (activity.stickyLayout.getHeaderHeight() >= 0 && activity.stickyLayout.getHeaderHeight() <= activity.constantHeight) {
            activity.zoomTextSize((float) disY / 25);
        } else {
            // Above constantHeight, the zoom is set to a fixed 3.
            if (activity.stickyLayout.getHeaderHeight() > activity.constantHeight)
                activity.zoomTextSize(3);
            if (activity.stickyLayout.getHeaderHeight() == 0)
                activity.zoomTextSize(-3);
        }

    }
}
