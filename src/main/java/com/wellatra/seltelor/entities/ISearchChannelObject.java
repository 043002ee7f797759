/*
 * Selectable channel tab with a title, an int type and a selected flag, all read and write.
 * selected defaults to false and type to 0 until set.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ISearchChannelObject implements Serializable {
    private boolean selected;
    private String title;
    private int type;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
