/*
 * Holds one action entry: an icon URL, the page segue to follow and an optional tip text. Every
 * field starts as null until its setter is called.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

public class ActionInfo {
	private String iconUrl = null;
	private GlobalPageSegue segue = null;
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public GlobalPageSegue getSegue() {
		return segue;
	}
	public void setSegue(GlobalPageSegue segue) {
		this.segue = segue;
	}
	private String messageTips = null;

	public String getMessageTips() {
		return messageTips;
	}
	public void setMessageTips(String messageTips) {
		this.messageTips = messageTips;
	}
}
