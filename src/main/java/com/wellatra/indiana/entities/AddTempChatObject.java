/*
 * Request parameters for opening a temporary chat between a requesting and a responding chat-user
 * id with a relation type, inheriting the common request fields from BaseEntities.
 */
package com.wellatra.indiana.entities;

/**
 * 临时会话
 * 
 */
public class AddTempChatObject extends BaseEntities {

	private String requestImucUid;
	private String responseImucUid;
	private String relationType;

	public String getRequestImucUid() {
		return requestImucUid;
	}

	public void setRequestImucUid(String requestImucUid) {
		this.requestImucUid = requestImucUid;
	}

	public String getResponseImucUid() {
		return responseImucUid;
	}

	public void setResponseImucUid(String responseImucUid) {
		this.responseImucUid = responseImucUid;
	}

	public String getRelationType() {
		return relationType;
	}

	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}

}
