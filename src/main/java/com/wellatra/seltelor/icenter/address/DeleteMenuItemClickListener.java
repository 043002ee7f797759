/*
 * Turns a swipe menu click into deleting the address at that row position; only index 0, the
 * delete item, acts, and false is returned in every case.
 */
package com.wellatra.seltelor.icenter.address;

import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;

class DeleteMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
  final AddressManagerActivity activity;

  DeleteMenuItemClickListener(AddressManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
    switch (index) {
      case 0:
        activity.deleteAddress(position);
        break;
    }
    return false;
  }
}
