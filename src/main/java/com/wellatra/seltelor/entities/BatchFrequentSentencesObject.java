/*
 * Holds two lists of id strings, sortId and deletesId, together with an imucUid; the setters keep
 * the references they are given, so later changes to those lists show through.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

public class BatchFrequentSentencesObject {

	private List<String> sortId;
	private List<String> deletesId;
	private String imucUid;
	public List<String> getSortId() {
		return sortId;
	}
	public void setSortId(List<String> sortId) {
		this.sortId = sortId;
	}
	public List<String> getDeletesId() {
		return deletesId;
	}
	public void setDeletesId(List<String> deletesId) {
		this.deletesId = deletesId;
	}
	public String getImucUid() {
		return imucUid;
	}
	public void setImucUid(String imucUid) {
		this.imucUid = imucUid;
	}
}
