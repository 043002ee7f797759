/*
 * Carries a promotion type code as text, a list of MarketProduct entries, and a map of extra
 * promotion data keyed by string with untyped values.
 */
package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.BaseEntities;
import com.wellatra.seltelor.entities.MarketProduct;

import java.util.ArrayList;
import java.util.HashMap;

public class TogetherOrderResp extends BaseEntities {
	private String promotion_info = null; // 活动类型， 0:拼团 1:砍价 2:预约 3:秒杀 4:壹元购 5:满减 为空时为普通商品 6:多买优惠
	private ArrayList<MarketProduct> data_lists = null;
	/**
	 * Values are plain Objects, so readers must check and cast each entry's type themselves; the
	 * map stays null until set.
	 */
	private HashMap<String, Object> promotion_info_data = null; // extPromotionInfo解析的目的是用来判断当前拼团是否有轮播图，要求扩展通道加入当前拼团活动的轮播信息模块

	public String getPromotion_info() {
		return promotion_info;
	}

	public void setPromotion_info(String promotion_info) {
		this.promotion_info = promotion_info;
	}

	public ArrayList<MarketProduct> getData_lists() {
		return data_lists;
	}

	public void setData_lists(ArrayList<MarketProduct> data_lists) {
		this.data_lists = data_lists;
	}

	public HashMap<String, Object> getPromotion_info_data() {
		return promotion_info_data;
	}

	public void setPromotion_info_data(HashMap<String, Object> promotion_info_data) {
		this.promotion_info_data = promotion_info_data;
	}
}
