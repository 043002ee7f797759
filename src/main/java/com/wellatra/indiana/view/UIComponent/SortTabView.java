/*
 * Builds an item list from material data, picture data or a ready list, then shows it in one of
 * two child views created at construction: a BeancurdMenuView grid when the column count is a
 * whole number, otherwise a MenuView. Each setter fills menuItemses and column, then switchType
 * picks the view and refreshViews makes it the only child. The two data-object setters take effect
 * only while menuItemses is still null, whereas the list setter replaces the data on every call.
 * The click listener is stored so it can be rewired to whichever view becomes active.
 */
package com.wellatra.indiana.view.UIComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.entities.Model.marketing.MaterialInfo;
import com.wellatra.indiana.view.UIComponent.sortbean.MenuItems;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 九宫图+菜单生成view
 * 该view会根据传入的数据类型进行分析判断，自动转化成此view中的某种view
 */
public class SortTabView extends LinearLayout {
    private List<MenuItems> menuItemses;
    private MenuView menuView;
    private BeancurdMenuView beancurdMenuView;
    private Context context;
    /**
     * Column count whose fractional part decides the child view, e.g. 4.0 selects the grid and 4.5
     * the menu.
     */
    private float column;
    private final int DEFAULY_TYPE = -1;
    private final int MENUVIEW = 0;
    private final int BEANCURDVIEW = 1;
    /**
     * Stays DEFAULY_TYPE until switchType first runs, which changes how setOnItemClickListener and
     * setTextSize behave.
     */
    private int type = DEFAULY_TYPE;
    private OnItemClickListener listener;

    public SortTabView(Context context) {
        this(context, null);
    }

    public SortTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        if (menuView == null) {
            menuView = new MenuView(context);
        }
        if (beancurdMenuView == null) {
            beancurdMenuView = new BeancurdMenuView(context);
        }

    }

    public void setData(MaterialInfo materialInfo) {
        // Only the first call with a non-empty material list takes effect, because menuItemses is
        // no longer null afterwards; a column of 0 hides the view.
        if (menuItemses == null && materialInfo != null
               && materialInfo.getMaterialList()!=null
               && materialInfo.getMaterialList().size() > 0) {
            menuItemses = new ArrayList<MenuItems>();
            MenuItems item;
            for(MaterialInfo material : materialInfo.getMaterialList()) {
                item = new MenuItems();
                item.setItemName(material.getTitle());
                item.setHeadUrl(material.getTitleIconUrl());
                item.setObject(material);
                menuItemses.add(item);
            }
            column = materialInfo.getColumn();
            if (menuItemses == null || menuItemses.size() == 0 || column == 0) {
                setVisibility(GONE);
            } else {
                switchType();
                refreshViews();
            }
        }
    }

    public void setDataByPictureInfo(List<PictureInfo> pictureInfoList, float columnNum, int textHeight) {
        // This setter is also ignored once items exist, so repeated binds keep the first picture
        // list.
        if (pictureInfoList == null || pictureInfoList.size() == 0 || columnNum <= 0 || menuItemses != null)
            return;
        menuItemses = new ArrayList<MenuItems>();
        MenuItems item;
        for (PictureInfo pictureInfo : pictureInfoList) {
            item = new MenuItems();
            item.setItemName(pictureInfo.getTitle());
            item.setObject(pictureInfo);
            menuItemses.add(item);
        }
        column = columnNum;
        if (menuItemses == null || menuItemses.size() == 0) {
            setVisibility(GONE);
        } else {
            // Picture items get no head URL, so the menu view hides head icons and uses the given
            // text height instead.
            if (menuView != null) {
                menuView.setIsHiddenHeadIcon(true);
                menuView.setTextViewHeight(textHeight);
            }
            switchType();
            refreshViews();
        }
    }

    /**
     * 为了可以在外部设置其他类型的数据
     * 调用方法之前请自行判断类型是否可以调此方法
     */
    public void setData(List<MenuItems> menuItems, float column) {
        // Clearing the children and showing the view first undoes an earlier GONE, so a later
        // non-empty list becomes visible again.
        removeAllViews();
        setVisibility(VISIBLE);
        this.menuItemses = menuItems;
        this.column = column;
        if (this.menuItemses == null || menuItems.size() == 0 || column == 0) {
            setVisibility(GONE);
        } else {
            switchType();
            refreshViews();
        }
    }

    /**
     * 选择类型刷新布局
     */
    private void switchType() {
        if (column - (int) column == 0) {
            type = BEANCURDVIEW;
        } else {
            type = MENUVIEW;
        }
        // Re-applying the stored listener now that the type is known leaves it wired only to the
        // chosen view.
        if (listener != null) {
            setOnItemClickListener(listener);
        }
    }

    /**
     * 刷新视图
     */
    private void refreshViews() {
        removeAllViews();
        if (type == MENUVIEW) {
            addView(refreshMenuView());
        } else if (type == BEANCURDVIEW) {
            addView(refreshBeancurdMenuView());
        }
    }

    /**
     * 刷新beancurdView
     */
    private BeancurdMenuView refreshBeancurdMenuView() {
        beancurdMenuView.setData(menuItemses,getRawCount((int) column),(int) column);
        return beancurdMenuView;
    }

    /**
     * 按列数计算行数
     */
    private int getRawCount(int column) {
        // Ceiling division of item count by columns: 10 items in 4 columns give 10/4 + 1 = 3 rows,
        // and 3 items give 1 row.
        int rawCount = 1;
        if (menuItemses.size() <= column) {
            rawCount = 1;
        } else {
            if (menuItemses.size() % column == 0) {
                rawCount = menuItemses.size() / column;
            } else {
                rawCount = (menuItemses.size() / column) + 1;
            }
        }
        return rawCount;
    }

    /**
     * 刷新menuView
     */
    private MenuView refreshMenuView() {
        menuView.setData(menuItemses, column, 1.0F);
        return menuView;
    }

    public void setTextSize(float textSize) {
        // Text size reaches only the menu view, and only after a type has been chosen; calls made
        // earlier are dropped.
        if (type == MENUVIEW) {
            menuView.setTextSize(textSize);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The latest listener is remembered for later type switches and wired into the views.
        this.listener = listener;
        // Before any type is chosen, both views get the listener; afterwards both are cleared, and
        // only the active one is set again below.
        if (type == DEFAULY_TYPE) {
            menuView.setOnItemClickListener(listener);
            beancurdMenuView.setOnItemClickListener(listener);
        } else {
            menuView.setOnItemClickListener(null);
            beancurdMenuView.setOnItemClickListener(null);
        }
        if (type == MENUVIEW) {
            menuView.setOnItemClickListener(listener);
        } else if (type == BEANCURDVIEW) {
            beancurdMenuView.setOnItemClickListener(listener);
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int selectPosition, Object object);
    }
}
