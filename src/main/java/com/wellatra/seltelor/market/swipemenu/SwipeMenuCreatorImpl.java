package com.wellatra.seltelor.market.swipemenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuCreator;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuItem;

/**
 * 列表左滑菜单：删除
 */
public class SwipeMenuCreatorImpl implements SwipeMenuCreator {

    private Context context;

    public SwipeMenuCreatorImpl(Context context) {
        this.context = context;
    }

    /**
     * Every viewType gets the same single delete item.
     */
    @Override
    public void create(SwipeMenu menu, int viewType) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(context);
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        // set item width
        deleteItem.setWidth(DensityUtil.dp2px(context, 90));
        // set item title
        deleteItem.setTitle("删除");
        // set item title fontsize
        deleteItem.setTitleSize(20);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
