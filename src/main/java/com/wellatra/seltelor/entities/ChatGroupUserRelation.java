/*
 * Links a user to a chat group through the group id, the user's ids in the chat and shop systems,
 * a per-group nickname remark, and create and update stamps. Every field is set-only; the class
 * has no getters, so the values are read only by code outside it.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ChatGroupUserRelation implements Serializable {
    /**
     * Dates are plain strings; no parsing or format check happens here.
     */
    private String createDate;
    private String easemobId;
    private String groupId;
    private String updateDate;
    private String userGroupNickRemark;
    private String userImucId;
    private String userShopId;

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserGroupNickRemark(String userGroupNickRemark) {
        this.userGroupNickRemark = userGroupNickRemark;
    }

    public void setUserImucId(String userImucId) {
        this.userImucId = userImucId;
    }

    public void setUserShopId(String userShopId) {
        this.userShopId = userShopId;
    }
}
