package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

/**
 * 店铺收益响应
 */
public class ShopFinanceResp implements Serializable {
	/**
	 * Every income figure is a string, null when missing. Parse before doing arithmetic, and note
	 * that no total is derived here from the parts.
	 */
	private String totalIncome = null;// 总收益
	private String todayIncome = null;// 今日收益
	private String monthIncome = null;// 本月收益

	private String partnerIncome = null;// 合伙人 收益
	private String distributionIncome = null;// 分销 收益
	private String selfIncome = null;// 自营 收益
	private String toConfirmIncome = null;// 待确认 收益

	/**
	 * These fields have the same names and types as in MengFinanceResp, but the classes share no
	 * supertype, so code that handles both must duplicate the logic.
	 */
	private String depositAmount = null;
	private Action button = null;
	private Action guide = null;

	/**
	 * @return the totalIncome
	 */
	public String getTotalIncome() {
		return totalIncome;
	}

	/**
	 * @param totalIncome
	 *            the totalIncome to set
	 */
	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}

	/**
	 * @return the todayIncome
	 */
	public String getTodayIncome() {
		return todayIncome;
	}

	/**
	 * @param todayIncome
	 *            the todayIncome to set
	 */
	public void setTodayIncome(String todayIncome) {
		this.todayIncome = todayIncome;
	}

	/**
	 * @return the monthIncome
	 */
	public String getMonthIncome() {
		return monthIncome;
	}

	/**
	 * @param monthIncome
	 *            the monthIncome to set
	 */
	public void setMonthIncome(String monthIncome) {
		this.monthIncome = monthIncome;
	}

	/**
	 * @return the partnerIncome
	 */
	public String getPartnerIncome() {
		return partnerIncome;
	}

	/**
	 * @param partnerIncome
	 *            the partnerIncome to set
	 */
	public void setPartnerIncome(String partnerIncome) {
		this.partnerIncome = partnerIncome;
	}

	/**
	 * @return the distributionIncome
	 */
	public String getDistributionIncome() {
		return distributionIncome;
	}

	/**
	 * @param distributionIncome
	 *            the distributionIncome to set
	 */
	public void setDistributionIncome(String distributionIncome) {
		this.distributionIncome = distributionIncome;
	}

	/**
	 * @return the selfIncome
	 */
	public String getSelfIncome() {
		return selfIncome;
	}

	/**
	 * @param selfIncome
	 *            the selfIncome to set
	 */
	public void setSelfIncome(String selfIncome) {
		this.selfIncome = selfIncome;
	}

	/**
	 * @return the toConfirmIncome
	 */
	public String getToConfirmIncome() {
		return toConfirmIncome;
	}

	/**
	 * @param toConfirmIncome
	 *            the toConfirmIncome to set
	 */
	public void setToConfirmIncome(String toConfirmIncome) {
		this.toConfirmIncome = toConfirmIncome;
	}

	/**
	 * @return the depositAmount
	 */
	public String getDepositAmount() {
		return depositAmount;
	}

	/**
	 * @param depositAmount
	 *            the depositAmount to set
	 */
	public void setDepositAmount(String depositAmount) {
		this.depositAmount = depositAmount;
	}

	/**
	 * @return the button
	 */
	public Action getButton() {
		return button;
	}

	/**
	 * @param button
	 *            the button to set
	 */
	public void setButton(Action button) {
		this.button = button;
	}

	/**
	 * @return the guide
	 */
	public Action getGuide() {
		return guide;
	}

	/**
	 * @param guide
	 *            the guide to set
	 */
	public void setGuide(Action guide) {
		this.guide = guide;
	}

}
