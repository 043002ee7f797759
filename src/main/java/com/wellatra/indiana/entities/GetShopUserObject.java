package com.wellatra.indiana.entities;


/**
 * Identifies a shop user by user id, yunjie id or open id; any field left unset stays null.
 */
public class GetShopUserObject extends BaseEntities {
	private String user_id ;
	private String yunjie_id;
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setYunjie_id(String yunjie_id) {
		this.yunjie_id = yunjie_id;
	}
}
