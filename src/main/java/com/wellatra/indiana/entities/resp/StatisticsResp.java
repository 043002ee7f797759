package com.wellatra.indiana.entities.resp;

import java.io.Serializable;

/**
 * 获取统计数据
 */
public class StatisticsResp implements Serializable {
    /**
     * 本月收入
     */
    private String month_income = null;
    /**
     * 本月销量
     */
    private String month_sales = null;
    /**
     * 当日活跃用户数
     */
    private String daily_users = null;

	/**
	 * 获取 本月收入
	 * @return 本月收入
	 */
	public String getMonth_income() {
		// All three figures are strings that default to null, and nothing here checks that they
		// are numeric.
		return month_income;
	}

	/**
	 * 设置 本月收入
	 * @param month_income 本月收入
	 */
	public void setMonth_income(String month_income) {
		this.month_income = month_income;
	}

	/**
	 * 获取 本月销量
	 * @return 本月销量
	 */
	public String getMonth_sales() {
		return month_sales;
	}

	/**
	 * 设置 本月销量
	 * @param month_sales 本月销量
	 */
	public void setMonth_sales(String month_sales) {
		this.month_sales = month_sales;
	}

	/**
	 * 获取 当日活跃用户数
	 * @return 当日活跃用户数
	 */
	public String getDaily_users() {
		// Underscored names such as daily_users must stay as they are to keep matching the
		// response keys.
		return daily_users;
	}

	/**
	 * 设置 当日活跃用户数
	 * @param daily_users 当日活跃用户数
	 */
	public void setDaily_users(String daily_users) {
		this.daily_users = daily_users;
	}
}
