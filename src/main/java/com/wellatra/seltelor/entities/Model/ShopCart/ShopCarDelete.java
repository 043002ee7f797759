/*
 * Holds a cart_item_id and a wid as strings, both null until set. Unlike ShopCarAddOrEdit, it
 * carries a single item id rather than a list of lines.
 */
package com.wellatra.seltelor.entities.Model.ShopCart;

import com.wellatra.seltelor.entities.BaseEntities;

public class ShopCarDelete extends BaseEntities {
	private String cart_item_id = null;
	private String wid =null;
	
	public String getCart_item_id() {
		return cart_item_id;
	}

	public void setCart_item_id(String cart_item_id) {
		this.cart_item_id = cart_item_id;
	}

	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}
}
