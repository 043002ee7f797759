/*
 * Serializable set of group attributes. Name, description, topic and requesting shop are strings,
 * while the flags and counts are boxed Boolean and Integer. The boxed types let a field stay null
 * when unset, which is distinct from false or 0.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ChatGroupAttrMap implements Serializable{
	
	private String groupname;
	private String groupDescription;
	/**
	 * Unboxing any of these Boolean fields while it is null, for example in if
	 * (map.getApproval()), throws NullPointerException.
	 */
	private Boolean allowinvites;
	private Boolean approval;
	private Boolean isPublic;
	/**
	 * maxusers and groupType are Integer, so the same null unboxing rule applies; neither is
	 * checked against any range.
	 */
	private Integer maxusers;
	private Integer groupType;
	private String topicId;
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
