/*
 * When the menu item at index 0 is clicked, deletes the address at the swiped row's position. Any
 * other index does nothing, and false is returned in every case.
 */
package com.wellatra.indiana.icenter.address;

import com.wellatra.indiana.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.indiana.view.ISwipeMenuListview.SwipeMenuListView;

class DeleteMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final IndianaAddressManagerActivity activity;

    DeleteMenuItemClickListener(IndianaAddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index, int state) {
        switch (index) {
            case 0:
                activity.deleteAddress(position);
                break;
        }
        return false;
    }
}
