/*
 * Serializable bottom item made of an icon url, a text and an Action. Because nothing is imported,
 * that Action is the class in this same package.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class BottomObject implements Serializable {
    private Action action;
    private String iconUrl;
    private String text;

    public Action getAction() {
        return action;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getText() {
        return text;
    }
}
