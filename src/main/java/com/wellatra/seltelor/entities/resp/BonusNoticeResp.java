/*
 * Holds five notice texts: a title, the content, two share subtitles and a popup activity title.
 * Each is a String that starts null and passes through its getter and setter unchanged.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

/**
 * Serializable lets instances be written with standard Java serialization; every field is a
 * String, so no field type blocks it.
 */
public class BonusNoticeResp implements Serializable{

	private String title				= null;
	private String content				= null;
	private String directShareSubtitle	= null;
	private String qrcodeShareSubtitle	= null;
	private String popActivityTitle		= null;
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
