/*
 * Response object holding a mail address, a cycle, a voice value and a page segue. Every field
 * starts as null and is set and read only through plain accessors.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

public class AssistPageInfoObject extends BaseObject {
	private String mailAddress = null;
	private String cycle = null;
	private String voice = null;
	private GlobalPageSegue segue = null;
	public String getMailAddress() {
		return mailAddress;
	}
	public void setMailAddress(String mailAddress) {
		this.mailAddress = mailAddress;
	}
	public String getCycle() {
		return cycle;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public String getVoice() {
		return voice;
	}
	public void setVoice(String voice) {
		this.voice = voice;
	}
	public GlobalPageSegue getSegue() {
		return segue;
	}
	public void setSegue(GlobalPageSegue segue) {
		this.segue = segue;
	}
}
