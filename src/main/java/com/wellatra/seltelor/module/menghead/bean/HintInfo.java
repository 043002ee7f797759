package com.wellatra.seltelor.module.menghead.bean;

import com.seltelor.library.net.bean.model.ActionItem;
import com.seltelor.library.net.bean.model.base.BaseObject;

/**
 * Shown instead of the member list while there are no members.
 */
public class HintInfo extends BaseObject {

    /**
     * These fields have only getters, so they hold what the response filled in.
     */
    private String image;
    private ActionItem actionItem;

    public String getImage() {
        return image;
    }

    public ActionItem getActionItem() {
        return actionItem;
    }
}
