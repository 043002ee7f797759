/*
 * Groups the decorated parts of a shop page: cover, a list of facade items, the goods list section
 * and the navigation.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.List;

public class ShopDecorationInfo extends BaseRequest {

	private ShopCover shop_cover;
	/**
	 * The only list here; it stays null until set, like the other parts.
	 */
	private List<ShopFacade> shop_facade;
	private ShopGoodsListObj goods_list;
	
	private ShopNav shop_nav;

	public ShopCover getShop_cover() {
		return shop_cover;
	}

	public void setShop_cover(ShopCover shop_cover) {
		this.shop_cover = shop_cover;
	}

	public List<ShopFacade> getShop_facade() {
		return shop_facade;
	}

	public void setShop_facade(List<ShopFacade> shop_facade) {
		this.shop_facade = shop_facade;
	}

	public ShopGoodsListObj getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(ShopGoodsListObj goods_list) {
		this.goods_list = goods_list;
	}

	public ShopNav getShop_nav() {
		return shop_nav;
	}

	public void setShop_nav(ShopNav shop_nav) {
		this.shop_nav = shop_nav;
	}

	
}
