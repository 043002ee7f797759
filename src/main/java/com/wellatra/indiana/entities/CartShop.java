/*
 * Shop subclass for one shop in the cart, holding a title, a logo, a type string, a list of
 * MarketProduct goods and a topic. Each overridden type query first copies shop_type into the
 * superclass through setShopType and then defers to it. Its answer therefore always follows the
 * current shop_type.
 */
package com.wellatra.indiana.entities;

import java.util.List;

public class CartShop extends Shop {

	private String shop_title;
	private String shop_logo;
	private String shop_type;//shop类型
	/**
	 * Stored and returned by reference; the getter and setter make no copies.
	 */
	private List<MarketProduct> goods;
	private String topic;

	public List<MarketProduct>  getGoods() {
		return goods;
	}

	public void setGoods(List<MarketProduct>  goods) {
		this.goods = goods;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	@Override
	public boolean isHasShopTag() {
		// Sets the shop type again before each check, because deserialisation fills shop_type
		// directly, which would leave the superclass type stale.
		setShopType(shop_type);
		return super.isHasShopTag();
	}

	@Override
	public boolean isFlagshipStore() {
		setShopType(shop_type);
		return super.isFlagshipStore();
	}

	@Override
	public boolean isStores() {
		setShopType(shop_type);
		return super.isStores();
	}

	@Override
	public boolean isGuideStores() {
		setShopType(shop_type);
		return super.isGuideStores();
	}
	@Override
	public boolean isGlobalBuyStores() {
		setShopType(shop_type);
		return super.isGlobalBuyStores();
	}

	@Override
	public String getShopTypeTxt() {
		setShopType(shop_type);
		return super.getShopTypeTxt();
	}
}
