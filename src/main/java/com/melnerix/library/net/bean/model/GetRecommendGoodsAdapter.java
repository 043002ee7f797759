/*
 * Request object with paging fields (page and pageNum), a deviceId, wId, goodsType and searchCode,
 * tagged with BeanName "getRecommendGoodsAdapter". It extends the library's own base BaseObject,
 * not the webview one. Every field is a wrapper type or String with no default, so an unset field
 * stays null.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.melnerix.library.net.bean.model.base.BaseObject;

@BeanName("getRecommendGoodsAdapter")
public class GetRecommendGoodsAdapter  extends BaseObject {
	private Integer page;
	private String deviceId;
	private Long wId;
	private Integer pageNum;
	private String goodsType;
	private String searchCode;

	/**
	 * The getter and setter keep the lower-case w of the field wId.
	 */
	public Long getwId() {
		return wId;
	}

	public void setwId(Long wId) {
		this.wId = wId;
	}

	public Integer getPageNum() {
		return pageNum;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getSearchCode() {
		return searchCode;
	}

	public void setSearchCode(String searchCode) {
		this.searchCode = searchCode;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

}
