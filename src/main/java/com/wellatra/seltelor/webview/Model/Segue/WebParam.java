/*
 * Web page settings for a jump: title, URL, a button int and two hide flags;
 * GlobalPageSegue.getSugueWebUrl reads the URL from here.
 */
package com.wellatra.seltelor.webview.Model.Segue;

import java.io.Serializable;

public class WebParam implements Serializable {

	private String title = null; 	// 标题
	private String url = null; 	// 地址
	/**
	 * Default 0, which WebBtnIndex.isBtnShow reads as every button shown.
	 */
	private int btn = 0; 	// 显示隐藏的button
	/**
	 * Both hide flags default to true, so the share and more buttons stay hidden unless set to
	 * false.
	 */
	private boolean hideShareBtn = true;  // wap页面是否隐藏分享按钮
	private boolean hideMoreBtn = true; 	// wap页面是否隐藏更多按钮

	public boolean isHideShareBtn() {
		return hideShareBtn;
	}

	public void setHideShareBtn(boolean hideShareBtn) {
		this.hideShareBtn = hideShareBtn;
	}

	public boolean isHideMoreBtn() {
		return hideMoreBtn;
	}

	public void setHideMoreBtn(boolean hideMoreBtn) {
		this.hideMoreBtn = hideMoreBtn;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getBtn() {
		return btn;
	}
	public void setBtn(int btn) {
		this.btn = btn;
	}
}
