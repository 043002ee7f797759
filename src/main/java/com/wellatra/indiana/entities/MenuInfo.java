package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * The no-arg constructor leaves the icon id at 0 and the name null, while isNeedLoginClick still
 * starts true.
 */
public class MenuInfo implements Serializable {
    public MenuInfo() {
    }

    /**
     * Leaves isNeedLoginClick at its default of true, so tapping this menu needs a login unless it
     * is changed later.
     */
    public MenuInfo(int menuIconResId, String menuName) {
        this.menuIconResId = menuIconResId;
        this.menuName = menuName;
    }

    public MenuInfo(int menuIconResId, String menuName, boolean isNeedLoginClick) {
        this.menuIconResId = menuIconResId;
        this.menuName = menuName;
        this.isNeedLoginClick = isNeedLoginClick;
    }

    private int menuIconResId;//图片资源id
    private String menuName;//默认文字内容
    private String count;
    /**
     * Starts true; only the three-argument constructor or setNeedLoginClick can turn it off.
     */
    private boolean isNeedLoginClick=true;

    public int getMenuIconResId() {
        return menuIconResId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isNeedLoginClick() {
        return isNeedLoginClick;
    }
}
