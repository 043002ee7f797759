/*
 * Decides whether the sticky layout should give up a touch event, based on the fragment now shown.
 * It returns true only when the layout's status is 2 and the fragment is either empty or scrolled
 * to its top. A null layout, a null fragment or any other state returns false.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.view.MotionEvent;

import com.wellatra.seltelor.view.staggeredGridView.utils.StickyLayout;

class ShopIndexGiveUpTouchListener implements StickyLayout.OnGiveUpTouchEventListener {
    final ShopIndexActivity activity;

    ShopIndexGiveUpTouchListener(ShopIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {
        if (activity.stickyLayout != null && activity.currFragment != null) {
            // Both flags start false, so a fragment of any other type never gives up the touch.
            boolean onTop = false;
            boolean isEmpty = false;
            if (activity.currFragment instanceof IndexFragment) {//判定非分销商品可上拉
                onTop = ((IndexFragment) activity.currFragment).isOnTop();
                isEmpty = ((IndexFragment) activity.currFragment).isEmpty();
            } else if (activity.currFragment instanceof ShopDistribBuyFragment) {//判定分销商品可上拉
                onTop = ((ShopDistribBuyFragment) activity.currFragment).isOnTop();
                isEmpty = ((ShopDistribBuyFragment) activity.currFragment).isEmpty();
            } else if (activity.currFragment instanceof IntroFragment) {
                onTop = ((IntroFragment) activity.currFragment).isOnTop();
            }
            // An empty list ignores its scroll position. For example, empty with onTop false still
            // returns true at status 2.
            if (isEmpty) {
                if (activity.stickyLayout.getStatus() == 2) {
                    return true;
                }
            } else {
                if (onTop) {
                    if (activity.stickyLayout.getStatus() == 2) {
                        return true;
                    }
                }
            }

        }
        return false;
    }
}
