/*
 * Carries group attributes: name, description, invite and approval switches, visibility, member
 * cap, type, topic id and the requesting shop id. It holds no logic. Callers fill it and attach it
 * to a ChatGroupParam through setAttrMap.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class ChatGroupAttrMap implements Serializable {

    private String groupname;
    private String groupDescription;
    /**
     * 成员是否可以邀请别人入群，true 是可以；false 是不可以
     */
    private Boolean allowinvites;
    /**
     * 加群是否需要群主或者群管理员审批，true 是需要；false 是不需要
     */
    private Boolean approval;

    /**
     * 是否是公开群，true 是公开；false 是不公开。
     */
    private Boolean isPublic;
    /**
     * 群成员上限
     */
    private Integer maxusers;

    /**
     * groupType is an Integer here, while ChatGroup keeps groupType as a String compared against
     * "3", "4" or "5"; converting between the two is up to the caller.
     */
    private Integer groupType;

    private String topicId;
    /**
     * 请求api的店铺ID
     */
    private String requestUserShopId;

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public Boolean getAllowinvites() {
        return allowinvites;
    }

    public void setAllowinvites(Boolean allowinvites) {
        this.allowinvites = allowinvites;
    }

    public Boolean getApproval() {
        return approval;
    }

    public void setApproval(Boolean approval) {
        this.approval = approval;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    public Integer getMaxusers() {
        return maxusers;
    }

    public void setMaxusers(Integer maxusers) {
        this.maxusers = maxusers;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getRequestUserShopId() {
        return requestUserShopId;
    }

    public void setRequestUserShopId(String requestUserShopId) {
        this.requestUserShopId = requestUserShopId;
    }
}
