/*
 * Holds one share entry: a title and description, a link, two image references, an optional page
 * segue, and an int order key.
 */
package com.wellatra.seltelor.webview.Model;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

/**
 * What to share on one channel; index orders the channels in the share panel.
 */
public class WebViewShare extends BaseObject {

	/**
	 * All text fields and the segue start null and change only through their setters. Nothing here
	 * fills in defaults or checks values.
	 */
	private String title = null;
	private String desc = null;
	private String link = null;
	private String imgUrl = null;
	private String imagePath = null;
	/**
	 * Defaults to 0 when the entry never sets it.
	 */
	private int index = 0;
	private GlobalPageSegue globalPageSegue = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public GlobalPageSegue getGlobalPageSegue() {
		return globalPageSegue;
	}

	public void setGlobalPageSegue(GlobalPageSegue globalPageSegue) {
		this.globalPageSegue = globalPageSegue;
	}
}
