/*
 * Extends ListPageResponse with an int view type, 0 until set, and a single ActionItem, null until
 * set.
 */
package com.seltelor.library.net.bean.model;

public class IndianaBean extends ListPageResponse {

    private int viewType;
    private ActionItem actionItem;

    public void setActionItem(ActionItem actionItem) {
        this.actionItem = actionItem;
    }

    public ActionItem getActionItem() {
        return actionItem;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
