/*
 * Wraps a single GoodsAttr value in a BaseRequest subclass. The value starts as null, and the
 * accessors pass the reference through unchanged.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.Model.GoodsAttr;

public class GoodSetGoodsAttr extends BaseRequest {
	
	private GoodsAttr goods_attr = null;

	public GoodsAttr getGoods_attr() {
		return goods_attr;
	}

	public void setGoods_attr(GoodsAttr goods_attr) {
		this.goods_attr = goods_attr;
	}
}
