package com.wellatra.indiana.entities.resp;

import java.io.Serializable;

/**
 * 获取店铺和关注数
 */
public class ShopAndAttentionResp implements Serializable {
    /**
     * 店铺、供货商数量
     */
    private String shopNum = null;
    /**
     * 供货商数量
     */
    private String supplierNum = null;
    /**
     * 关注商品数量
     */
    private String goodsCollectNum = null;

	/**
	 * 获取 店铺、供货商总数量
	 * @return 店铺、供货商总数量
	 */
	public String getShopNum() {
		// The counts are kept as strings and default to null, so a caller must parse them and
		// handle null before any arithmetic.
		return shopNum;
	}

	/**
	 * 设置 店铺、供货商总数量
	 * @param shopNum 店铺、供货商总数量
	 */
	public void setShopNum(String shopNum) {
		this.shopNum = shopNum;
	}

	/**
	 * 获取 供货商数量
	 * @return 供货商数量
	 */
	public String getSupplierNum() {
		// Per the field comments, shopNum counts shops together with suppliers, so supplierNum is
		// a subset of it and not added on top.
		return supplierNum;
	}

	/**
	 * 设置 供货商数量
	 * @param supplierNum 供货商数量
	 */
	public void setSupplierNum(String supplierNum) {
		this.supplierNum = supplierNum;
	}

	/**
	 * 获取 关注商品数量
	 * @return 关注商品数量
	 */
	public String getGoodsCollectNum() {
		return goodsCollectNum;
	}

	/**
	 * 设置 关注商品数量
	 * @param goodsCollectNum 关注商品数量
	 */
	public void setGoodsCollectNum(String goodsCollectNum) {
		this.goodsCollectNum = goodsCollectNum;
	}
}
