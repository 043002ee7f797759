/*
 * Groups a member count, the page's members and the hint shown when there are none.
 */
package com.wellatra.seltelor.module.menghead.bean;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

/**
 * 我的团员
 */
public class MembersInfo extends BaseObject {

    /**
     * The count is kept as a String, not as a number.
     */
    private String qty;
    private List<Members> members;
    private HintInfo hint;

    public String getQty() {
        return qty;
    }

    public List<Members> getMembers() {
        return members;
    }

    public HintInfo getHint() {
        return hint;
    }
}
