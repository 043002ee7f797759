/*
 * Holds one goods image as a URL string plus a nullable Integer index; GoodsSoaEntity keeps a list
 * of these.
 */
package com.melnerix.library.net.bean.model;

public class GoodsImageSoaEntity {
	private Integer index;
	private String imageUrl;
	
	public Integer getIndex() {
		return index;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
