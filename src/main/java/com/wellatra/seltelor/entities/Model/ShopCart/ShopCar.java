/*
 * Describes one cart line with a goods id, a SKU id, a quantity, an optional cart item id, an aid
 * and a sellType, all held as strings. ShopCarAddOrEdit gathers these in its cart_data list, so
 * one object can carry several lines.
 */
package com.wellatra.seltelor.entities.Model.ShopCart;

import com.wellatra.seltelor.entities.BaseEntities;

public class ShopCar extends BaseEntities {
	/**
	 * This is the only field with a non-null default, so getAid returns "0" rather than null when
	 * setAid is never called.
	 */
	private String aid = "0";
	private String goods_id = null;
	private String good_sku_id = null;
	/**
	 * The quantity is a string, so nothing here checks that it is numeric or positive.
	 */
	private String goods_num = null;
	private String cart_item_id = null; // 修改购物车时需要传此参数，添加时不用
	/**
	 * It has no initializer, so it starts null like the other fields.
	 */
	private String sellType;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGood_sku_id() {
		return good_sku_id;
	}

	public void setGood_sku_id(String good_sku_id) {
		this.good_sku_id = good_sku_id;
	}

	public String getGoods_num() {
		return goods_num;
	}

	public void setGoods_num(String goods_num) {
		this.goods_num = goods_num;
	}

	public String getCart_item_id() {
		return cart_item_id;
	}

	public void setCart_item_id(String cart_item_id) {
		this.cart_item_id = cart_item_id;
	}

	public String getSellType() {
		return sellType;
	}

	public void setSellType(String sellType) {
		this.sellType = sellType;
	}

}
