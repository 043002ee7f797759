/*
 * Builds the swipe menu for each address row: one delete item with a red background, a width of
 * 90dp converted by dp2px, and a white title at size 16.
 */
package com.wellatra.indiana.icenter.address;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.wellatra.indiana.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.indiana.view.ISwipeMenuListview.SwipeMenuCreator;
import com.wellatra.indiana.view.ISwipeMenuListview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {
    final IndianaAddressManagerActivity activity;

    DeleteMenuCreator(IndianaAddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        deleteItem.setWidth(activity.dp2px(90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setTitleSize(16);
        // This is the only item, so it sits at index 0, the index DeleteMenuItemClickListener
        // treats as delete.
        menu.addMenuItem(deleteItem);
    }
}
