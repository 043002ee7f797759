/*
 * Shop decoration template with image, title and subtitle text and flag fields kept as strings.
 * Three boolean helpers turn the flags into true or false by comparing with fixed strings.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class ShopDecorationTemplate extends BaseRequest{

	private String id;//模板ID
	private String image_url;//背景图
	private String image_title;//模板名称
	private String image_subtitle;//模板描述
	
	/**
	 * Read through isSupportMutil, where only "1" counts as supported.
	 */
	private String is_support_slide;//是否支持多背景图 1:支持，0:不支持
	
	private String image_sn;
	private String mito_type;
	private String is_default;//是否是默认模板，1:默认，0:非默认
	private String is_category;//默认是否支持分类，0:没有，大于0:一个分类
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getImage_sn() {
		return image_sn;
	}
	public void setImage_sn(String image_sn) {
		this.image_sn = image_sn;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getImage_title() {
		return image_title;
	}
	public void setImage_title(String image_title) {
		this.image_title = image_title;
	}
	public String getMito_type() {
		return mito_type;
	}
	public void setMito_type(String mito_type) {
		this.mito_type = mito_type;
	}
	public String getImage_subtitle() {
		return image_subtitle;
	}
	public void setImage_subtitle(String image_subtitle) {
		this.image_subtitle = image_subtitle;
	}
	public String getIs_support_slide() {
		return is_support_slide;
	}
	public void setIs_support_slide(String is_support_slide) {
		this.is_support_slide = is_support_slide;
	}
	public String getIs_default() {
		return is_default;
	}
	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
	public String getIs_category() {
		return is_category;
	}
	public void setIs_category(String is_category) {
		this.is_category = is_category;
	}
	
	/**
	 * True for any value other than "0", including null and "", so "2" gives true.
	 */
	public boolean isCategory(){
		return !"0".equals(is_category);
	}
	
	/**
	 * Only "1" gives true; null and every other value give false.
	 */
	public boolean isDefault(){
		return "1".equals(is_default);
	}
	
	/**
	 * Same rule as isDefault, applied to is_support_slide.
	 */
	public boolean isSupportMutil(){
		return "1".equals(is_support_slide);
	}
}
