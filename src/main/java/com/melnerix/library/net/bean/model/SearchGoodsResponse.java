/*
 * Search result bean with two lists of PictureInfo, one for goods groups and one for goods, plus
 * an integer type and a description string; every field is null until filled.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.List;

public class SearchGoodsResponse extends BaseObject {

	private List<PictureInfo> goodsGroupEntityList;

	private List<PictureInfo> goods;

	/**
	 * Boxed Integer, so an absent type stays null rather than becoming 0.
	 */
	private Integer type;
	
	private String desc;

	public void setGoodsGroupEntityList(List<PictureInfo> goodsGroupEntityList) {
		this.goodsGroupEntityList = goodsGroupEntityList;
	}

	public void setGoods(List<PictureInfo> goods) {
		this.goods = goods;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public List<PictureInfo> getGoodsGroupEntityList() {
		return goodsGroupEntityList;
	}

	public List<PictureInfo> getGoods() {
		return goods;
	}

	public Integer getType() {
		return type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
