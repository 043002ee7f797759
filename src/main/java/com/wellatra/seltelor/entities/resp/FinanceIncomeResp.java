package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

/**
 * 账户收益响应
 */
public class FinanceIncomeResp implements Serializable {

	/**
	 * 开店收益 实体响应
	 */
	private ShopFinanceResp openShopIncome = null;
	/**
	 * Meng 收益 实体响应
	 */
	private MengFinanceResp mengIncome = null;
	/**
	 * 总收益 实体响应
	 */
	private TotalFinanceResp totalIncome = null;

	/**
	 * @return the openShopIncome
	 */
	public ShopFinanceResp getOpenShopIncome() {
		// Each income block starts null and may stay null when the response does not include it.
		return openShopIncome;
	}

	/**
	 * @param openShopIncome
	 *            the openShopIncome to set
	 */
	public void setOpenShopIncome(ShopFinanceResp openShopIncome) {
		this.openShopIncome = openShopIncome;
	}

	/**
	 * @return the mengIncome
	 */
	public MengFinanceResp getMengIncome() {
		return mengIncome;
	}

	/**
	 * @param mengIncome
	 *            the mengIncome to set
	 */
	public void setMengIncome(MengFinanceResp mengIncome) {
		this.mengIncome = mengIncome;
	}

	/**
	 * @return the totalIncome
	 */
	public TotalFinanceResp getTotalIncome() {
		return totalIncome;
	}

	/**
	 * @param totalIncome
	 *            the totalIncome to set
	 */
	public void setTotalIncome(TotalFinanceResp totalIncome) {
		this.totalIncome = totalIncome;
	}

}
