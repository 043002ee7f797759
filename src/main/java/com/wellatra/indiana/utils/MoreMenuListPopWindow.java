/*
 * Collects menu entries in insertion order, then builds a fresh vertical list of text rows for the
 * visible ones each time the menu is shown, in a focusable popup under the anchor. A row click
 * dismisses the popup and reports the entry's id and the anchor to the listener. Entries can be
 * hidden, replaced by id or cleared between showings.
 */
package com.wellatra.indiana.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down menu of a title bar's "more" button: one row per menu entry that is shown, each
 * with its icon and name.
 */
public class MoreMenuListPopWindow {

    /**
     * Receives the id given to addMenu, not the row position.
     */
    public interface OnItemClickListener {
        void onItemClick(int menuId, View anchorView);
    }

    private static class MenuInfo {
        int menuId;
        int iconResId;
        String name;
        /**
         * Hidden entries stay in the list and can be shown again later with replaceMenu.
         */
        boolean isShow;

        MenuInfo(int menuId, int iconResId, String name, boolean isShow) {
            this.menuId = menuId;
            this.iconResId = iconResId;
            this.name = name;
            this.isShow = isShow;
        }
    }

    private final Context context;
    private final List<MenuInfo> menus = new ArrayList<MenuInfo>();
    private int menuTxtColor = Color.BLACK;
    private OnItemClickListener onItemClickListener;
    /**
     * Rebuilt each time the menu is shown; the row click handlers dismiss whatever window this
     * holds at the moment of the click.
     */
    private PopupWindow popupWindow;

    public MoreMenuListPopWindow(Context context) {
        this.context = context;
    }

    public void addMenu(int menuId, String name, boolean isShow) {
        // An icon id of 0 means the row has no icon.
        addMenu(menuId, 0, name, isShow);
    }

    public void addMenu(int menuId, int iconResId, String name, boolean isShow) {
        // Ids are not checked, so duplicates add extra rows, and replaceMenu changes only the
        // first match.
        menus.add(new MenuInfo(menuId, iconResId, name, isShow));
    }

    /**
     * Changes the entry with this id, or adds it when there is none.
     */
    public void replaceMenu(int menuId, int iconResId, String name, boolean isShow) {
        for (MenuInfo menu : menus) {
            if (menu.menuId == menuId) {
                menu.iconResId = iconResId;
                menu.name = name;
                menu.isShow = isShow;
                return;
            }
        }
        addMenu(menuId, iconResId, name, isShow);
    }

    public void clearMenu() {
        menus.clear();
    }

    public void setMenuTxtColor(int color) {
        menuTxtColor = color;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows the entries under the anchor; with no entry to show nothing opens.
     */
    public void showDrawDownMenu(final View anchor) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // 12dp is 24px at density 2: rows get 24px top, bottom and left, 48px on the right, and
        // 12px between icon and text.
        int padding = DensityUtil.dp2px(context, 12);
        for (final MenuInfo menu : menus) {
            if (!menu.isShow) {
                continue;
            }
            TextView item = new TextView(context);
            item.setText(menu.name);
            item.setTextColor(menuTxtColor);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding * 2, padding);
            if (menu.iconResId != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(menu.iconResId, 0, 0, 0);
                item.setCompoundDrawablePadding(padding / 2);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed first, so the menu is gone before the listener runs.
                    popupWindow.dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(menu.menuId, anchor);
                    }
                }
            });
            layout.addView(item);
        }
        // When every entry is hidden, no window is made, and the previous one, if any, stays in
        // popupWindow.
        if (layout.getChildCount() == 0) {
            return;
        }
        // Focusable, so the popup takes touches and the back key closes it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable lets touches outside the window dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }
}
