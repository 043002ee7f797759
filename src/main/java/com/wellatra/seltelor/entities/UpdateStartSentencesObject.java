/*
 * Plain holder for an id, an imucUid and a content string. It neither extends BaseEntities nor
 * implements Serializable, and every field starts null.
 */
package com.wellatra.seltelor.entities;

public class UpdateStartSentencesObject {
	private String id;
	private String imucUid;
	private String content;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getImucUid() {
		return imucUid;
	}
	public void setImucUid(String imucUid) {
		this.imucUid = imucUid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
