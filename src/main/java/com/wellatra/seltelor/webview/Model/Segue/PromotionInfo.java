/*
 * Promotion record with an int id, the ids of its sub-goods and a float total price; the numbers
 * default to 0 and the list to null.
 */
package com.wellatra.seltelor.webview.Model.Segue;

import java.io.Serializable;
import java.util.ArrayList;

public class PromotionInfo implements Serializable{

	private int promotionId = 0;	// 促销活动id
	private ArrayList<String> listGoods = null;	// 子商品ID
	private float totalPrice = 0;	// 商品价格

	public int getPromotionId() {
		return promotionId;
	}
	public void setPromotionId(int promotionId) {
		this.promotionId = promotionId;
	}
	/**
	 * Returns the stored list itself, so changes made by the caller show up here.
	 */
	public ArrayList<String> getListGoods() {
		return listGoods;
	}
	public void setListGoods(ArrayList<String> listGoods) {
		this.listGoods = listGoods;
	}
	public float getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}
}
