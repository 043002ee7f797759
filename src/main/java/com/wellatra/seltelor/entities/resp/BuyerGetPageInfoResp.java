/*
 * Adds to the marketing page response a two-dimensional array of refresh keys and a text count of
 * goods awaiting verification.
 */
package com.wellatra.seltelor.entities.resp;

/**
 * 买家获取页面信息响应
 */
public class BuyerGetPageInfoResp extends MarketingGetPageInfoResp {

	/**
	 * home_refresh_keys 需刷新的组件标识符
	 */
	private String[][] refreshKeys;
	/**
	 * 待核销商品总数
	 */
	private String totalVerGoodsNumber;

	/**
	 * Hands back the stored array itself, not a copy.
	 */
	public String[][] getRefreshKeys() {
		return refreshKeys;
	}

	public void setRefreshKeys(String[][] refreshKeys) {
		this.refreshKeys = refreshKeys;
	}

	public String getTotalVerGoodsNumber() {
		return totalVerGoodsNumber;
	}

	public void setTotalVerGoodsNumber(String totalVerGoodsNumber) {
		this.totalVerGoodsNumber = totalVerGoodsNumber;
	}
}
