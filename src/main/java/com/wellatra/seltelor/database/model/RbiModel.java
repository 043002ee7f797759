/*
 * ORMLite-mapped row of the "t_rbi" table whose database id is generated on insert; the other four
 * columns are plain strings stored as given.
 */
package com.wellatra.seltelor.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = RbiModel.TABLE_NAME)
public class RbiModel{
	
	public static final String TABLE_NAME = "t_rbi";
    
	@DatabaseField(generatedId = true)
	private Integer id;
	@DatabaseField()
	private String mId;
	@DatabaseField
	private String ctime;
	@DatabaseField
	private String pType;
	@DatabaseField
	private String e;

	/**
	 * ORMLite builds rows read from the table through this no-argument constructor.
	 */
	public RbiModel(){}

	/**
	 * Parameter order (mId, pType, e, ctime) differs from field order, so callers must pass ctime
	 * last.
	 */
	public RbiModel(String mId, String pType, String e, String ctime){
		super();
		this.mId = mId;
		this.ctime = ctime;
		this.pType = pType;
		this.e = e;
	}

	/**
	 * id stays null until ORMLite assigns the generated key, and unboxing it to int before then
	 * throws NullPointerException.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getpType() {
		return pType;
	}

	public void setpType(String pType) {
		this.pType = pType;
	}

	public String getE() {
		return e;
	}

	public void setE(String e) {
		this.e = e;
	}
}
