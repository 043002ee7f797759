/*
 * Bottom navigation entry with a title, icon URLs and font colors for the normal and focused
 * states, plus bubble, log, priority, sort, tab contents and a web URL. navList nests further
 * HomeBottomNav entries, so one object can describe a whole bar and its items. Most fields have
 * setters so an entry can be adjusted after loading, but bubble, sort and webUrl can only be read.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class HomeBottomNav implements Serializable {
    private String bubble;
    /**
     * Colors are kept as strings; parsing them, and handling a malformed value, is left to the
     * caller.
     */
    private String focusFontColor;
    private String focusTitleIconUrl;
    private String fontColor;
    private String log;
    /**
     * Child entries of the same type. This is null when none were supplied, so check for null
     * before iterating.
     */
    private List<HomeBottomNav> navList;
    /**
     * priority and sort are strings, so comparing them as text puts "10" before "9"; parse them to
     * compare as numbers.
     */
    private String priority;
    private String sort;
    private String tabContain;
    private String title;
    private String titleIconUrl;
    private String webUrl;

    public String getBubble() {
        return bubble;
    }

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

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public List<HomeBottomNav> getNavList() {
        return navList;
    }

    public void setNavList(List<HomeBottomNav> navList) {
        this.navList = navList;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getSort() {
        return sort;
    }

    public String getTabContain() {
        return tabContain;
    }

    public void setTabContain(String tabContain) {
        this.tabContain = tabContain;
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

    public String getWebUrl() {
        return webUrl;
    }
}
