/*
 * Holds the result of creating a face-to-face group: string esmobId and groupId, integer f2fId and
 * f2fUserId, and the list of ChatGroupUser members.
 */
package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.ChatGroupUser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 创建面对面群组响应
 * 
 * <p/>
 * Package: com.wellatra.seltelor.entities.resp
 */
public class CreateFaceToFaceGroupResp implements Serializable{
	private String esmobId;
	/**
	 * The int ids default to 0 when never set, so a zero cannot be told apart from an absent
	 * value.
	 */
	private int f2fId;
	private int f2fUserId;
	private String groupId;
	
	/**
	 * The list is stored and returned as given, with no copy.
	 */
	private ArrayList<ChatGroupUser> users;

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
	
	

}
