/*
 * List item with a title, a count kept as a string, and two boolean flags, channel and selected,
 * both false until set. All four fields have getter and setter pairs, so the same object can be
 * switched between selected and unselected in place.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class CustomerManagerSlideListObject implements Serializable {
    private boolean channel;
    private String count;
    private boolean selected;
    private String title;

    public boolean isChannel() {
        return channel;
    }

    public void setChannel(boolean channel) {
        this.channel = channel;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
