/*
 * Handles taps in the more-menu popup. A tap only prints the item's name and type to standard
 * output, with two spaces between them.
 */
package com.wellatra.seltelor.shopmamager.index;

import com.wellatra.seltelor.utils.MoreMenuListPopWindow;

class ShopIndexMenuItemClickListener implements MoreMenuListPopWindow.OnItemClickListener {
    final ShopIndexActivity activity;

    ShopIndexMenuItemClickListener(ShopIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String name, int type) {
        System.out.println(name + "  " + type);
    }
}
