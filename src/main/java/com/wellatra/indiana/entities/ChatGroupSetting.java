/*
 * Stores pin and troubleFree flags for groups in chat_group_setting, with indexed lookups by
 * groupId, easemobId and onlineWid.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "chat_group_setting")
public class ChatGroupSetting implements Serializable {
	/**
	 * The database generates id on insert, so a new row leaves it null until then.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;
	@DatabaseField(indexName = "chat_group_setting_group_id_index")
	private String groupId;
	@DatabaseField(indexName = "chat_group_setting_easemob_id_index")
	private String easemobId;
	/**
	 * The defaults "0" and "false" are the values that ChatGroup's isTop and isTroubleFree treat
	 * as off.
	 */
	@DatabaseField(defaultValue = "0")
	private String top;
	@DatabaseField(indexName = "chat_group_setting_online_wid_index")
	private String onlineWid;
	@DatabaseField(defaultValue = "false")
	private String troubleFree;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getEasemobId() {
		return easemobId;
	}
	public void setEasemobId(String easemobId) {
		this.easemobId = easemobId;
	}
	public String getTop() {
		return top;
	}
	public void setTop(String top) {
		this.top = top;
	}
	public String getOnlineWid() {
		return onlineWid;
	}
	public void setOnlineWid(String onlineWid) {
		this.onlineWid = onlineWid;
	}
	public String getTroubleFree() {
		return troubleFree;
	}
	public void setTroubleFree(String troubleFree) {
		this.troubleFree = troubleFree;
	}
}
