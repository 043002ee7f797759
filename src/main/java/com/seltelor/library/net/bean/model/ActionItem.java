/*
 * Entry with text and an icon URL, plus two tap targets: an action_url string and a nested Action.
 * Nothing here chooses between the two.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class ActionItem extends BaseObject {
    private String text;
    private String iconUrl;
    private String action_url;
    private Action action;

    public String getText() {
        return text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAction_url() {
        return action_url;
    }

    public Action getAction() {
        return action;
    }
}
