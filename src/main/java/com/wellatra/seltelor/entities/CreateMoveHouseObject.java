/*
 * Request body that names a Taobao shop and the goods ids to move, plus a shelving flag.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.List;

public class CreateMoveHouseObject extends BaseRequest {
	/**
	 * taobao_shop_id and shelves start as empty strings rather than null, but goods_id stays null
	 * until setGoods_id is called.
	 */
	private String taobao_shop_id = "";// 淘宝店铺id
	private List<String> goods_id;// 搬家的商品id
	private String shelves = ""; // 一键上下架标识
	
	public String getTaobao_shop_id() {
		return taobao_shop_id;
	}
	public void setTaobao_shop_id(String taobao_shop_id) {
		this.taobao_shop_id = taobao_shop_id;
	}
	public List<String> getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(List<String> goods_id) {
		this.goods_id = goods_id;
	}
	public String getShelves() {
		return shelves;
	}
	public void setShelves(String shelves) {
		this.shelves = shelves;
	}
	
}
