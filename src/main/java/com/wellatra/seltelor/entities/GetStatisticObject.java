/*
 * Carries a data_type and a method_type on top of BaseRequest, and defines String constants for
 * period and method values plus int category codes.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetStatisticObject extends BaseRequest{
	/**
	 * Nothing restricts data_type or method_type to these constants; the setters accept any
	 * String.
	 */
	public static final String CATEGORY_TYPE = "category_type";
	public static final String THIS_WEEK = "this_week";
	public static final String THIS_MONTH = "this_month";
	public static final String THIS_YEAR = "this_year";
	public static final String NEARLY_A_WEEK = "nearly_a_week";
	public static final String NEARLY_A_MONTH = "nearly_a_month"; 
	public static final String NEARLY_A_YEAR = "nearly_a_year";
	public static final String METHOD_TYPE_UV = "uv";
	public static final String METHOD_TYPE_PV = "pv";
	/**
	 * The category codes are the ints 1 to 3, and no field in this class holds them.
	 */
	public static final int CATEGORY_ORDER = 1; 
	public static final int CATEGORY_INCOME = 2; 
	public static final int CATEGORY_TURNOVER = 3; 
	private String data_type;
	private String method_type;
	public String getData_type() {
		return data_type;
	}
	public void setData_type(String data_type) {
		this.data_type = data_type;
	}
	public String getMethod_type() {
		return method_type;
	}
	public void setMethod_type(String method_type) {
		this.method_type = method_type;
	}
	
}
