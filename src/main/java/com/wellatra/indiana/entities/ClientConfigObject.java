/*
 * Holds one client configuration flag as raw text; nothing here converts it to a boolean.
 */
package com.wellatra.indiana.entities;

public class ClientConfigObject {

	/**
	 * 是否移动主号所有商品
	 */
	private String is_move_master_all_goods;

	public String getIs_move_master_all_goods() {
		return is_move_master_all_goods;
	}

	public void setIs_move_master_all_goods(String is_move_master_all_goods) {
		this.is_move_master_all_goods = is_move_master_all_goods;
	}
}
