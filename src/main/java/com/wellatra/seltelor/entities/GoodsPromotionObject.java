/*
 * Pairs a list of MarketProduct goods with one PromotionTip. Both start null and are stored and
 * returned as given, with the list kept by reference.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class GoodsPromotionObject implements Serializable {
	private List<MarketProduct> goods_data;
	private PromotionTip promotion_tips;
	
	public List<MarketProduct> getGoods_data() {
		return goods_data;
	}
	public void setGoods_data(List<MarketProduct> goods_data) {
		this.goods_data = goods_data;
	}
	public PromotionTip getPromotion_tips() {
		return promotion_tips;
	}
	public void setPromotion_tips(PromotionTip promotion_tips) {
		this.promotion_tips = promotion_tips;
	}	

}
