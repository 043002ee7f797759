/*
 * Holds one tapped entry of a pushed message list as a plain bean. It implements Serializable, so
 * the whole entry can be put into an Intent or Bundle as one object and read back there.
 */
package com.wellatra.seltelor.chatting;

import java.io.Serializable;

/**
 * 推送消息列表中被点击的一项: 所在行, 行内序号, 链接, 图片, 标题, 描述和跳转
 */
public class MultiClickObject implements Serializable {

	private int position;
	private int index;
	private String url;
	private String imageUrl;
	private String title;
	private String message;
	/**
	 * The tap's target, kept as plain text; this bean neither reads nor checks it.
	 */
	private String segue;

	public void setPosition(int position) {
		this.position = position;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSegue() {
		return segue;
	}

	public void setSegue(String segue) {
		this.segue = segue;
	}
}
