/*
 * Holds promotion data for one shop: a map from String keys to ArrayLists of ActionItem, shopId,
 * aid and a float totalDiscountAmount. It extends the library's own BaseObject and has no BeanName
 * tag.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.base.BaseObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * @ClassName:Promotion
 * @Description: 结算：优惠对象

 */

public class Promotion  extends BaseObject{
	private HashMap<String, ArrayList<ActionItem>> promotionMap = null;
	private String shopId = null;
	private String aid = null;
	/**
	 * Written as the long literal 0l, which widens to 0.0f. Because the amount is a float,
	 * fractional values such as 0.1 are held only approximately.
	 */
	private float totalDiscountAmount = 0l;

	public HashMap<String, ArrayList<ActionItem>> getPromotionMap() {
		return promotionMap;
	}
	public void setPromotionMap(HashMap<String, ArrayList<ActionItem>> promotionMap) {
		this.promotionMap = promotionMap;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public float getTotalDiscountAmount() {
		return totalDiscountAmount;
	}
	public void setTotalDiscountAmount(float totalDiscountAmount) {
		this.totalDiscountAmount = totalDiscountAmount;
	}
}
