/*
 * Builds the swipe menu for each address row with a single delete item that has a fixed background
 * color, a white title of size 16 and a width of 90 converted through the activity's dp2px.
 */
package com.wellatra.seltelor.icenter.address;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuCreator;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {
  final AddressManagerActivity activity;

  DeleteMenuCreator(AddressManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void create(SwipeMenu menu, int position) {
    // create "delete" item
    SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
    deleteItem.setWidth(activity.dp2px(90));
    deleteItem.setTitle("删除");
    deleteItem.setTitleColor(Color.WHITE);
    deleteItem.setTitleSize(16);
    // As the only item added, it gets menu index 0, which DeleteMenuItemClickListener maps to
    // deleteAddress.
    menu.addMenuItem(deleteItem);
  }
}
