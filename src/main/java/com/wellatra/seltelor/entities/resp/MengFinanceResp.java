package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

/**
 * Meng 收益响应
 */
public class MengFinanceResp implements Serializable {

	/**
	 * Every amount is a string and null when absent. Parse before comparing or summing, and handle
	 * null and non-numeric text.
	 */
	private String todayIncome = null;// 今日收益
	private String monthIncome = null;// 本月收益
	private String totalIncome = null;// 累计收益
	private String toConfirmIncome = null;
	private String depositAmount = null;
	/**
	 * button and guide are Action objects that start null. Check them before reading their fields.
	 */
	private Action button = null;
	private Action guide = null;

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
