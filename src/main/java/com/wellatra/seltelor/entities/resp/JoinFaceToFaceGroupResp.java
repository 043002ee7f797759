/*
 * Holds the result of joining a face-to-face group: the same ids and member list as the create
 * response, plus a nullable Boolean groupOwner flag read through two getters.
 */
package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.ChatGroupUser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 加入面对面群组响应
 * 
 * <p/>
 * Package: com.wellatra.seltelor.entities.resp
 */
public class JoinFaceToFaceGroupResp implements Serializable{
	private String esmobId;
	private int f2fId;
	private int f2fUserId;
	private String groupId;
	private ArrayList<ChatGroupUser> users;
	/**
	 * Kept as a Boolean object so a missing value stays null rather than turning into false.
	 */
	private Boolean groupOwner;
	
	public String getEsmobId() {
		return esmobId;
	}
	public void setEsmobId(String esmobId) {
		this.esmobId = esmobId;
	}
	public int getF2fId() {
		return f2fId;
	}
	public void setF2fId(int f2fId) {
		this.f2fId = f2fId;
	}
	public int getF2fUserId() {
		return f2fUserId;
	}
	public void setF2fUserId(int f2fUserId) {
		this.f2fUserId = f2fUserId;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public ArrayList<ChatGroupUser> getUsers() {
		return users;
	}
	public void setUsers(ArrayList<ChatGroupUser> users) {
		this.users = users;
	}
	public Boolean getGroupOwner() {
		return groupOwner;
	}
	public void setGroupOwner(Boolean groupOwner) {
		this.groupOwner = groupOwner;
	}
	
	/**
	 * Null-safe form of getGroupOwner: null and false both give false and only true gives true, so
	 * the unboxing never throws.
	 */
	public boolean isGroupOwner() {
		return groupOwner != null && groupOwner;
	}
	
	
}
