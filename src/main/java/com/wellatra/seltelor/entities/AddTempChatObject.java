/*
 * Request object naming the requesting and responding imuc uids and a relation type; as a
 * BaseEntities subclass it is serialized together with the inherited token and wid fields.
 */
package com.wellatra.seltelor.entities;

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
