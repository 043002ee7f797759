/*
 * Lays out menu items as a fixed grid of rows and columns, each cell an icon with an optional
 * single-line name underneath. setData and setMenuMode both rebuild every child from scratch, so
 * the grid follows the latest list and mode. Cells past the end of the list are still added as
 * empty, equally weighted slots so the columns line up. Items beyond rows times columns are not
 * shown. A null list hides the whole view.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.UIComponent.sortbean.MenuItems;
import com.wellatra.seltelor.view.UIComponent.sortbean.MenuMode;

import java.util.List;

public class BeancurdMenuView extends LinearLayout {

    List<MenuItems> mDatas;
    SortTabView.OnItemClickListener listener;
    private MenuMode menuMode = MenuMode.DEFAULT;
    private int rowCount;
    private int columnCount;

    public BeancurdMenuView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public BeancurdMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setData(List<MenuItems> mDatas, int rowCount, int columnCount) {
        this.mDatas = mDatas;
        // Zero means the default grid of 2 rows by 5 columns.
        this.rowCount = rowCount == 0 ? 2 : rowCount;
        this.columnCount = columnCount == 0 ? 5 : columnCount;
        refreshItemViews();
    }

    public void setMenuMode(MenuMode menuMode) {
        this.menuMode = menuMode;
        // The mode can be set before the data. While mDatas is null the rebuild hides the view and
        // returns before the width division uses columnCount.
        refreshItemViews();
    }

    public void setOnItemClickListener(SortTabView.OnItemClickListener listener) {
        this.listener = listener;
    }

    private void refreshItemViews() {
        removeAllViews();
        if (mDatas == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Each icon is half of one column's share of the screen width, e.g. 1080 px / 5 columns /
        // 2 = 108 px square.
        int itemWidth = getResources().getDisplayMetrics().widthPixels / columnCount / 2;
        int padding = Util.dpToPx(getResources(), 4);
        for (int i = 0; i < rowCount; i++) {
            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setPadding(0, padding, 0, padding);
            for (int j = 0; j < columnCount; j++) {
                // Row-major index: with 5 columns, row 1 column 2 is item 7.
                int position = i * columnCount + j;
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                // Every cell, including empty ones, carries its list index as the tag.
                layout.setTag(position);
                if (position < mDatas.size()) {
                    MenuItems menuItems = mDatas.get(position);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (!Util.isEmpty(menuItems.getHeadUrl())) {
                        ImageLoaderUtil.displayImage(getContext(), menuItems.getHeadUrl(), imageView);
                    }
                    layout.addView(imageView, new LinearLayout.LayoutParams(itemWidth, itemWidth));
                    // ONLY_ICON mode, or an empty name, leaves the cell with the icon alone.
                    if (menuMode != MenuMode.ONLY_ICON && !Util.isEmpty(menuItems.getItemName())) {
                        TextView tvItemName = new TextView(getContext());
                        tvItemName.setText(menuItems.getItemName());
                        tvItemName.setTextSize(12);
                        tvItemName.setSingleLine(true);
                        tvItemName.setEllipsize(TextUtils.TruncateAt.END);
                        layout.addView(tvItemName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // Only filled cells get a click listener; empty padding cells do nothing when
                    // tapped.
                    layout.setOnClickListener(new BeancurdMenuItemClickListener(this));
                }
                // Zero width with weight 1 splits the row equally among all columns, filled or
                // not.
                container.addView(layout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
