/*
 * Serializable bottom navigation item with title, sort, normal and focus font colours, normal and
 * focus title icon urls, and a log string. navList nests items of the same type, so items can form
 * a tree.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;
import java.util.List;

public class HomeBottomNav implements Serializable {
    private String focusFontColor;
    private String focusTitleIconUrl;
    private String fontColor;
    /**
     * log is the only field here with no getter or setter.
     */
    private String log;
    private List<HomeBottomNav> navList;
    private String sort;
    private String title;
    private String titleIconUrl;

    public String getFocusFontColor() {
        return focusFontColor;
    }

    public void setFocusFontColor(String focusFontColor) {
        this.focusFontColor = focusFontColor;
    }

    public String getFocusTitleIconUrl() {
        return focusTitleIconUrl;
    }

    public void setFocusTitleIconUrl(String focusTitleIconUrl) {
        this.focusTitleIconUrl = focusTitleIconUrl;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public List<HomeBottomNav> getNavList() {
        return navList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this item.
     */
    public void setNavList(List<HomeBottomNav> navList) {
        this.navList = navList;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleIconUrl() {
        return titleIconUrl;
    }

    public void setTitleIconUrl(String titleIconUrl) {
        this.titleIconUrl = titleIconUrl;
    }
}
