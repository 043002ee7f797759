/*
 * Describes one page jump with a destination tag, its parameters and optional message tips.
 * getTips and the URL getter read through these fields with fallbacks.
 */
package com.wellatra.seltelor.webview.Model.Segue;

import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

public class GlobalPageSegue extends BaseObject {

	private String dest = null;	// 跳转的目标标记
	private String destClassName = null; // 跳转目标的类名，用来区分跳转的class
	private BaseSegueParams segue = null;	// 跳转目标的参数
	private MessageTips tips = null;	// message提示
	private MessageTips messageTips = null;

	public String getDest() {
		return dest;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public String getDestClassName() {
		return destClassName;
	}

	/**
	 * Also overwrites dest, so whichever of setDest or setDestClassName runs last decides dest.
	 */
	public void setDestClassName(String destClassName) {
		this.destClassName = destClassName;
		this.dest = destClassName;
	}

	public BaseSegueParams getSegue() {
		return segue;
	}

	public void setSegue(BaseSegueParams segue) {
		this.segue = segue;
	}

	/**
	 * Falls back to messageTips when Util.isEmpty reports tips empty.
	 */
	public MessageTips getTips() {
		return Util.isEmpty(tips) ? messageTips : tips;
	}

	public void setTips(MessageTips tips) {
		this.tips = tips;
	}

	/**
	 * Returns "" rather than null when segue, its web params or their URL is missing or empty.
	 */
	public String getSugueWebUrl() {
		String webUrl = "";
		if (segue != null && segue.getWeb() != null && !Util.isEmpty(segue.getWeb().getUrl())) {
			webUrl = segue.getWeb().getUrl();
		}
		return webUrl;
	}

	public MessageTips getMessageTips() {
		return messageTips;
	}

	public void setMessageTips(MessageTips tips) {
		this.tips = tips;
	}
}
