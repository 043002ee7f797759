/*
 * Groups several ActionItem entries under one icon URL and a background colour string. Each entry
 * carries its own Action, so this class holds no segue itself.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.base.BaseObject;
import java.util.List;

public class MultiActionItem extends BaseObject {
    private String iconUrl;
    private String bgColor;
    private List<ActionItem> actionItems;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public List<ActionItem> getActionItems() {
        return actionItems;
    }
}
