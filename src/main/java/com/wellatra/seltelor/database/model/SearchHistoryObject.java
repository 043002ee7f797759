/*
 * ORMLite entity for one searched keyword. The database generates id, type is a plain integer
 * category, and the search time is stored in the column timestamp_col.
 */
package com.wellatra.seltelor.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A keyword the user searched for; newest first by timestamp_col.
 */
@DatabaseTable(tableName = "SearchHistoryObject")
public class SearchHistoryObject {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int type;
	@DatabaseField
	private String keyword;
	@DatabaseField(columnName = "timestamp_col")
	private long timestamp;

	/**
	 * ORMLite needs this no-argument constructor to build objects from rows.
	 */
	public SearchHistoryObject() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
