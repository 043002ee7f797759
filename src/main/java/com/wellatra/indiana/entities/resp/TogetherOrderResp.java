package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.MarketProduct;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Group-buy order list response; promotion_info_data is an untyped map of participant info.
 */
public class TogetherOrderResp extends BaseEntities {
    /**
     * 拼团提示信息
     */
    private String promotion_info = null;
    
    /**
     * 数据列表
     */
    private ArrayList<MarketProduct> data_lists = null;
    
    /**
     * 参与人信息
     */
    private HashMap<String, Object> promotion_info_data = null;

    /**
     * data_lists and promotion_info_data stay null when absent in the response.
     */
    public TogetherOrderResp(){}

	/**
	 * 获取 拼团提示信息
	 * @return 拼团提示信息
	 */
	public String getPromotion_info() {
		return promotion_info;
	}

	/**
	 * 设置 拼团提示信息
	 * @param promotion_info 拼团提示信息
	 */
	public void setPromotion_info(String promotion_info) {
		this.promotion_info = promotion_info;
	}

	/**
	 * 获取 数据列表
	 * @return 数据列表
	 */
	public ArrayList<MarketProduct> getData_lists() {
		return data_lists;
	}

	/**
	 * 设置 数据列表
	 * @param data_lists 数据列表
	 */
	public void setData_lists(ArrayList<MarketProduct> data_lists) {
		this.data_lists = data_lists;
	}

	/**
	 * 获取 参与人信息
	 * @return 参与人信息
	 */
	public HashMap<String, Object> getPromotion_info_data() {
		// Values are untyped Objects, so callers must cast each entry and handle a missing key
		// themselves.
		return promotion_info_data;
	}

	/**
	 * 设置 参与人信息
	 * @param promotion_info_data 参与人信息
	 */
	public void setPromotion_info_data(HashMap<String, Object> promotion_info_data) {
		this.promotion_info_data = promotion_info_data;
	}
}
