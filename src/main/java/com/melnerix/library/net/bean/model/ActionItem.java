/*
 * Entry with text, an icon URL and a nested Action. ActionItemClickListener reads
 * getAction().getSegue(), so a clicked item needs a non-null Action.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.base.BaseObject;

public class ActionItem extends BaseObject {
    private String text;
    private String iconUrl;
    private Action action;

    public String getText() {
        return text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Action getAction() {
        return action;
    }
}
