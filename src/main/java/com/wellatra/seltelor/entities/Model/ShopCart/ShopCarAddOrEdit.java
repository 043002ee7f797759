/*
 * Wraps a wid, a from_where code and a list of ShopCar lines in one BaseEntities bean. Lines are
 * supplied either as a whole list through setCart_data or one at a time through addShopCar.
 */
package com.wellatra.seltelor.entities.Model.ShopCart;

import com.wellatra.seltelor.entities.BaseEntities;

import java.util.ArrayList;

public class ShopCarAddOrEdit extends BaseEntities {
	private String wid = null;
	private String from_where = "1"; // 1:重原生发来的 2:ios 3:android 4:传统服务半页面 5:wap
	/**
	 * Stays null until setCart_data or the first addShopCar call, so callers of getCart_data must
	 * handle null.
	 */
	private ArrayList<ShopCar> cart_data = null;
	
	public String getWid() {
		return wid;
	}
	public void setWid(String wid) {
		this.wid = wid;
	}
	public String getFrom_where() {
		return from_where;
	}
	public void setFrom_where(String from_where) {
		this.from_where = from_where;
	}
	public ArrayList<ShopCar> getCart_data() {
		return cart_data;
	}
	public void setCart_data(ArrayList<ShopCar> cart_data) {
		this.cart_data = cart_data;
	}
	/**
	 * Creates the list on first use. If a list was passed to setCart_data, new lines go into that
	 * same caller-owned list.
	 */
	public void addShopCar(ShopCar shopCar) {
		if (this.cart_data == null) {
			this.cart_data = new ArrayList<ShopCar>();
		}
		this.cart_data.add(shopCar);
	}
}
