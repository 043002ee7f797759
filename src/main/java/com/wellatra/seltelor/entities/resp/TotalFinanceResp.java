/*
 * Serializable holder for a finance summary response. It keeps seven income and amount figures as
 * strings and three Action entries, each null by default and reached only through plain getters
 * and setters with no checks or conversion.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class TotalFinanceResp implements Serializable {
	/**
	 * Amounts are strings, not numbers, so callers must parse them before doing arithmetic and
	 * must handle null when a value was never set.
	 */
	private String todayIncome = null;
	private String monthIncome = null;
	private String totalIncome = null;
	//获得开店收入
	private String openShopIncome = null;
	private String mengIncome = null;

	private String toConfirmIncome = null;
	private String depositAmount = null;
	
	/**
	 * Each Action stays null unless its setter is called, so callers should check before using it.
	 */
	private Action button = null;
	private Action guide = null;
	private Action share_help_url = null;

	
	public String getTodayIncome() {
		return todayIncome;
	}
	public void setTodayIncome(String todayIncome) {
		this.todayIncome = todayIncome;
	}
	public String getMonthIncome() {
		return monthIncome;
	}
	public void setMonthIncome(String monthIncome) {
		this.monthIncome = monthIncome;
	}
	public String getTotalIncome() {
		return totalIncome;
	}
	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}
	public String getOpenShopIncome() {
		return openShopIncome;
	}
	public void setOpenShopIncome(String openShopIncome) {
		this.openShopIncome = openShopIncome;
	}
	public String getMengIncome() {
		return mengIncome;
	}
	public void setMengIncome(String mengIncome) {
		this.mengIncome = mengIncome;
	}
	public String getToConfirmIncome() {
		return toConfirmIncome;
	}
	public void setToConfirmIncome(String toConfirmIncome) {
		this.toConfirmIncome = toConfirmIncome;
	}
	public String getDepositAmount() {
		return depositAmount;
	}
	public void setDepositAmount(String depositAmount) {
		this.depositAmount = depositAmount;
	}
	public Action getButton() {
		return button;
	}

	public void setButton(Action button) {
		this.button = button;
	}

	public Action getGuide() {
		return guide;
	}

	public void setGuide(Action guide) {
		this.guide = guide;
	}

	public Action getShare_help_url() {
		return share_help_url;
	}

	public void setShare_help_url(Action share_help_url) {
		this.share_help_url = share_help_url;
	}
}
