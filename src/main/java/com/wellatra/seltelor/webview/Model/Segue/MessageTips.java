/*
 * Message payload for a page jump: a dialog, a short toast text, or both, each null until set;
 * GlobalPageSegue.getTips returns one of these.
 */
package com.wellatra.seltelor.webview.Model.Segue;

import java.io.Serializable;

public class MessageTips implements Serializable {
	
	private MessageDialog dialog = null;	// message的对话框
	private String toast = null;	// 快捷提示

	public MessageDialog getDialog() {
		return dialog;
	}

	public void setDialog(MessageDialog dialog) {
		this.dialog = dialog;
	}

	public String getToast() {
		return toast;
	}

	public void setToast(String toast) {
		this.toast = toast;
	}

}
