/*
 * Carries two maps as a BaseEntities bean: selected goods information with string values, and
 * promotion information whose values may be any object.
 */
package com.wellatra.seltelor.entities.Model.ShopCart;

import com.wellatra.seltelor.entities.BaseEntities;

import java.util.HashMap;

public class UpdateTogetherOrderTips extends BaseEntities {

	private HashMap<String, String> selected_goods_info = null;
	/**
	 * The Object values allow nested maps, lists or numbers alongside strings.
	 */
	private HashMap<String, Object> promotion_info = null;
	
	public HashMap<String, String> getSelected_goods_info() {
		return selected_goods_info;
	}
	/**
	 * Stores the caller's map itself, so later changes to that map show through the getter.
	 */
	public void setSelected_goods_info(HashMap<String, String> selected_goods_info) {
		this.selected_goods_info = selected_goods_info;
	}
	public HashMap<String, Object> getPromotion_info() {
		return promotion_info;
	}
	public void setPromotion_info(HashMap<String, Object> promotion_info) {
		this.promotion_info = promotion_info;
	}
}
