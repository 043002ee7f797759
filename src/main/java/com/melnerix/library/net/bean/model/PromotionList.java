/*
 * Wraps a single list of ActionItem promotions, null until set, and extends the library's own
 * BaseObject without a BeanName tag.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.base.BaseObject;

import java.util.List;

/**
 * 
 * @ClassName:PromotionList
 * @Description: 优惠列表对象

 */

public class PromotionList  extends BaseObject{

	private List<ActionItem> promotionList = null;

	public List<ActionItem> getPromotionList() {
		return promotionList;
	}

	public void setPromotionList(List<ActionItem> promotionList) {
		this.promotionList = promotionList;
	}
	
	
}
