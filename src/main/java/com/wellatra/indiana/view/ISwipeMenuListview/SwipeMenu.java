/*
 * Holds the ordered items of one row's menu; an item's list index becomes the index reported when
 * it is clicked.
 */
package com.wellatra.indiana.view.ISwipeMenuListview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private Context mContext;
    private List<SwipeMenuItem> mItems;

    public SwipeMenu(Context context) {
        mContext = context;
        mItems = new ArrayList<SwipeMenuItem>();
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, so changes made through it change the menu.
        return mItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        // An out-of-range index gives null instead of throwing.
        if (index < 0 || index >= mItems.size()) {
            return null;
        }
        return mItems.get(index);
    }
}
