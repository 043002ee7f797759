/*
 * Request parameters for adding a friend, on top of the shared BaseEntities request fields. The
 * sender is named by wid and current shop, the target by shop and chat-user id, and a message and
 * a relation type go along with them.
 */
package com.wellatra.indiana.entities;

/**
 * 添加好友
 * 
 */
public class AddFriendParam extends BaseEntities {

	private String submitId; // 发起人的wid
	private String submitShopId; // 发起人当前的shopid
	private String targetShopId; // 被添加人的shopid
	/**
	 * Free-text note sent with the request; nothing here requires it or limits its length.
	 */
	private String msg;
	/**
	 * Stored as an opaque string; this class defines no set of allowed values.
	 */
	private String relationType;
	private String targetImucUid; // 被添加人的imucUid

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
