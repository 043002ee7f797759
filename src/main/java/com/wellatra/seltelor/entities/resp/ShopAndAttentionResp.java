package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

/**
 * 店铺和供应商收藏实体，供应商和店铺都是收藏的列表
 * 
 * 
 * <p/>
 * Package: com.wellatra.seltelor.entities.resp
 */
public class ShopAndAttentionResp implements Serializable {
	/**
	 * The counts are strings that start null. Convert them before doing any numeric display logic.
	 */
	private String shopNum = null; // 店铺关注数量
	private String supplierNum = null; // 供应商关注数量
	private String goodsCollectNum = null; // 收藏 数量

	/**
	 * @return the shopNum
	 */
	public String getShopNum() {
		return shopNum;
	}

	/**
	 * @param shopNum
	 *            the shopNum to set
	 */
	public void setShopNum(String shopNum) {
		this.shopNum = shopNum;
	}

	/**
	 * @return the supplierNum
	 */
	public String getSupplierNum() {
		return supplierNum;
	}

	/**
	 * @param supplierNum
	 *            the supplierNum to set
	 */
	public void setSupplierNum(String supplierNum) {
		this.supplierNum = supplierNum;
	}

	public String getGoodsCollectNum() {
		return goodsCollectNum;
	}

	public void setGoodsCollectNum(String goodsCollectNum) {
		this.goodsCollectNum = goodsCollectNum;
	}

}
