package com.wellatra.indiana.entities;


import java.util.List;

/**
 * Cart grouping of a shop and its goods. The shop type lives in shop_type and must be copied into
 * the Shop superclass before any inherited type check.
 */
public class CartShop extends Shop {

	private String shop_title;
	private String shop_logo;
	private String shop_type;//shop类型
	private List<MarketProduct> goods;
	private String topic;

	public String getShop_title() {
		return shop_title;
	}

	public void setShop_title(String shop_title) {
		this.shop_title = shop_title;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}
	public String getShop_type() {
		return shop_type;
	}
	public void setShop_type(String shop_type) {
		this.shop_type = shop_type;
		// Keeps the superclass shop type in step when the string is set through this setter.
		setShopType(shop_type);
	}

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
		// Sets the shop type again before each check, because deserialisation may fill shop_type
		// directly without calling setShop_type, which would leave the superclass type stale.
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
