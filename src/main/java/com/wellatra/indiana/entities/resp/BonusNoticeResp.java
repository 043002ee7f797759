/*
 * Serializable holder of text values: a title, content, two share subtitles and a pop activity
 * title.
 */
package com.wellatra.indiana.entities.resp;

import java.io.Serializable;

/**
 * Implements Serializable directly rather than extending BaseEntities, and declares no
 * serialVersionUID. The JVM therefore computes one from the class shape, so adding or removing
 * fields changes it.
 */
public class BonusNoticeResp implements Serializable {


	private String title;	 
	private String content;

	private String directShareSubtitle;	 //直接分享 要显示文字
	private String qrcodeShareSubtitle;	 //二维码分享 要显示文字
	/**
	 * Like the other fields, it has no initializer, so it is null until set.
	 */
	private String popActivityTitle;


	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDirectShareSubtitle() {
		return directShareSubtitle;
	}
	public void setDirectShareSubtitle(String directShareSubtitle) {
		this.directShareSubtitle = directShareSubtitle;
	}
	public String getQrcodeShareSubtitle() {
		return qrcodeShareSubtitle;
	}
	public void setQrcodeShareSubtitle(String qrcodeShareSubtitle) {
		this.qrcodeShareSubtitle = qrcodeShareSubtitle;
	}
	public String getPopActivityTitle() {
		return popActivityTitle;
	}
	public void setPopActivityTitle(String popActivityTitle) {
		this.popActivityTitle = popActivityTitle;
	}
}
