/*
 * Request parameters for a friend request between a submitter and a target, naming each side by id
 * and shop id, plus a message and a relation type. Because it extends BaseEntities it also gets
 * the shared token, wid and paging fields, and toJson serializes its own fields together with
 * those inherited ones.
 */
package com.wellatra.seltelor.entities;

public class AddFriendParam extends BaseEntities {
	
	private String targetImucUid;
	
	private String submitId;
	private String submitShopId;
	private String targetShopId;
	private String msg;
	private String relationType;
	
	public String getTargetImucUid() {
		return targetImucUid;
	}
	public void setTargetImucUid(String targetImucUid) {
		this.targetImucUid = targetImucUid;
	}
	
	public String getSubmitId() {
		return submitId;
	}
	public void setSubmitId(String submitId) {
		this.submitId = submitId;
	}
	public String getSubmitShopId() {
		return submitShopId;
	}
	public void setSubmitShopId(String submitShopId) {
		this.submitShopId = submitShopId;
	}
	public String getTargetShopId() {
		return targetShopId;
	}
	public void setTargetShopId(String targetShopId) {
		this.targetShopId = targetShopId;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getRelationType() {
		return relationType;
	}
	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}
}
