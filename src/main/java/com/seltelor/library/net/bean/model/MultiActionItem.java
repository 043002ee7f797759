/*
 * Panel of ActionItem entries with a title, an icon URL, a close URL, background and font colour
 * strings, and a flag for hiding the close control. Title, icon, colours and the item list can be
 * replaced through setters. closeUrl and hidenClose can only be read.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

public class MultiActionItem extends BaseObject {
    private String title;
    private String iconUrl;
    private String closeUrl;
    private String bgColor;
    private String fontColor;
    /**
     * A primitive boolean, so it is false whenever nothing has assigned it.
     */
    private boolean hidenClose;
    private List<ActionItem> actionItems;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCloseUrl() {
        return closeUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public boolean isHidenClose() {
        return hidenClose;
    }

    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    /**
     * Stores the given list reference as is; later changes to that list show up here.
     */
    public void setActionItems(List<ActionItem> actionItems) {
        this.actionItems = actionItems;
    }
}
