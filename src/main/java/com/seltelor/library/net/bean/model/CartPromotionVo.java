/*
 * Holds one list of Promotion for a shop, starting as null. The getter and setter hand over the
 * same ArrayList reference without copying it.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.ArrayList;

public class CartPromotionVo extends BaseObject{

	private ArrayList<Promotion> shopPromotionList = null;


	public ArrayList<Promotion> getShopPromotionList() {
		return shopPromotionList;
	}


	public void setShopPromotionList(ArrayList<Promotion> shopPromotionList) {
		this.shopPromotionList = shopPromotionList;
	}

    
}
