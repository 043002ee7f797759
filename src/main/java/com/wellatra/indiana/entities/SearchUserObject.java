/*
 * Pairs a ChatGroupUser with an int type that selects one of the T_ search kinds; type starts at
 * 0, which is T_UserGroupNickRemark, and chatGroupUser stays null until set.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * 搜索好友/群类设置
 *
 */
@SuppressWarnings("serial")
public class SearchUserObject implements Serializable {

	/***0RM备注or群昵称配置项**/
	public static final int T_UserGroupNickRemark = 0;
	/**1客户昵称查询**/
	public static final int T_NickName = 1;
	/**2客户店铺id查询**/
	public static final int T_ShopId = 2;
	/**3客户手机号查询**/
	public static final int T_Phone = 3;

	private ChatGroupUser chatGroupUser;
	private int type = 0 ;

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
