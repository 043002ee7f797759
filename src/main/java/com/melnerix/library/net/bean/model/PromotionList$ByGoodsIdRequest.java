/*
 * Request carrying an int shopType that reads 0 until set, a goodsId, and a Boolean
 * isThrowServiceException that starts as true. The dollar sign is a literal part of this top-level
 * class's name.
 */
package com.melnerix.library.net.bean.model;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

public class PromotionList$ByGoodsIdRequest extends BaseObject{
	private int shopType;
	private String goodsId;
	private Boolean isThrowServiceException=true;
	public void setShopType(int shopType) {
		this.shopType = shopType;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setThrowServiceException(Boolean isThrowServiceException) {
		this.isThrowServiceException = isThrowServiceException;
	}
	public int getShopType() {
		return shopType;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public Boolean getThrowServiceException() {
		return isThrowServiceException;
	}
}
