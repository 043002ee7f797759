/*
 * Item callback for the classify screen's popup menu. It only prints the chosen item's text and
 * icon resource id to standard output and changes no state.
 */
package com.wellatra.seltelor.shopmamager.index;

import com.wellatra.seltelor.utils.MoreMenuListPopWindow;

class ShopClassifyMenuItemClickListener implements MoreMenuListPopWindow.OnItemClickListener {

    final ShopClassifyActivity outerActivity;

    ShopClassifyMenuItemClickListener(ShopClassifyActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onItemClick(int position, String txt, int iconResId) {
        System.out.println(txt + "  " + iconResId);
    }
}
