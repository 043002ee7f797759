/*
 * Gathers String identifiers, single and multiple imuc ids, two key lists, nested
 * GetUserAttrsObject attributes, a relation and an opening sentence, each with a getter and
 * setter. It extends BaseRequest and runs no logic.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.List;

public class GetUserObject extends BaseRequest {
	private String imType;
	private String bizType;
	private String bizId;
	/**
	 * The list setters store the given reference as is, and the getters return that same
	 * reference. A caller who changes the list afterwards therefore also changes what this object
	 * holds.
	 */
	private List<String> attrKeys;
	private List<String> settingKeys;
	private String imucUid;
	/**
	 * This nested object starts as null, so callers must set it before reading its contents.
	 */
	private GetUserAttrsObject attrs;
	private List<String> imucUids;
	private String relation;
	private String fromImucUid;
	private String startSentence;//首次打招呼

	public String getImType() {
		return imType;
	}
	public void setImType(String imType) {
		this.imType = imType;
	}
	public String getBizType() {
		return bizType;
	}
	public void setBizType(String bizType) {
		this.bizType = bizType;
	}
	public String getBizId() {
		return bizId;
	}
	public void setBizId(String bizId) {
		this.bizId = bizId;
	}
	public List<String> getAttrKeys() {
		return attrKeys;
	}
	public void setAttrKeys(List<String> attrKeys) {
		this.attrKeys = attrKeys;
	}
	public List<String> getSettingKeys() {
		return settingKeys;
	}
	public void setSettingKeys(List<String> settingKeys) {
		this.settingKeys = settingKeys;
	}
	public String getImucUid() {
		return imucUid;
	}
	public void setImucUid(String imucUid) {
		this.imucUid = imucUid;
	}
	public GetUserAttrsObject getAttrs() {
		return attrs;
	}
	public void setAttrs(GetUserAttrsObject attrs) {
		this.attrs = attrs;
	}
	public List<String> getImucUids() {
		return imucUids;
	}
	public void setImucUids(List<String> imucUids) {
		this.imucUids = imucUids;
	}
	public String getRelation() {
		return relation;
	}
	public void setRelation(String relation) {
		this.relation = relation;
	}
	public String getFromImucUid() {
		return fromImucUid;
	}
	public void setFromImucUid(String fromImucUid) {
		this.fromImucUid = fromImucUid;
	}
	public String getStartSentence() {
		return startSentence;
	}
	public void setStartSentence(String startSentence) {
		this.startSentence = startSentence;
	}
}
