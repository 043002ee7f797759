/*
 * Pairs a group user with the kind of user search that found it, so one result holder can serve
 * group-member, nickname, shop-id and phone searches.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

/**
 * 搜索用户
 */
public class SearchUserObject implements Serializable {

	/**
	 * Values for type, in the order given in the comment on the field below.
	 */
	public static final int T_UserGroupNickRemark = 0, T_NickName = 1,
			T_ShopId = 2, T_Phone = 3;

	// 0搜索群成员，1搜索用户昵称 2店铺ID 3电话号码
	private int type = 0;
	//群名片，用户昵称，用户备注名
	private ChatGroupUser chatGroupUser;
	

	public void setChatGroupUser(ChatGroupUser chatGroupUser) {
		this.chatGroupUser = chatGroupUser;
	}

	public ChatGroupUser getChatGroupUser() {
		return chatGroupUser;
	}
	
	
	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

}
