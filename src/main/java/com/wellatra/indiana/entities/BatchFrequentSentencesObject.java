/*
 * Batch request for the saved phrases of one chat user: a list of ids to delete and an id list
 * used for ordering. It does not extend BaseEntities, so it sends no token or paging fields.
 */
package com.wellatra.indiana.entities;

import java.util.List;

/**
 * 修改删除批量短语
 * 
 */
public class BatchFrequentSentencesObject {

	private String imucUid;
	private List<String> deletesId;
	private List<String> sortId;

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
