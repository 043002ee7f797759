/*
 * Pairs an image URL with a promotion price. The price is a float, so a value such as 19.9 is
 * stored only approximately.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class DoubleEleven implements Serializable{
	private String imgUrl;
	private float promotionPrice;
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public float getPromotionPrice() {
		return promotionPrice;
	}
	public void setPromotionPrice(float promotionPrice) {
		this.promotionPrice = promotionPrice;
	}
	
}
