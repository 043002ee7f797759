/*
 * Holds three statistics, monthly income, monthly sales and daily users, as strings that start
 * null and pass through unchanged; no numeric parsing happens here.
 */
package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

public class StatisticsResp extends BaseObject{

	private String month_income		= null;//本月收益
	/**
	 * Counts are strings too, so comparisons or sums need parsing by the caller.
	 */
	private String month_sales		= null; // 本月销量
	private String daily_users		= null; // 日访客
	
	public String getMonth_income() {
		return month_income;
	}
	public void setMonth_income(String month_income) {
		this.month_income = month_income;
	}
	public String getMonth_sales() {
		return month_sales;
	}
	public void setMonth_sales(String month_sales) {
		this.month_sales = month_sales;
	}
	public String getDaily_users() {
		return daily_users;
	}
	public void setDaily_users(String daily_users) {
		this.daily_users = daily_users;
	}
}
