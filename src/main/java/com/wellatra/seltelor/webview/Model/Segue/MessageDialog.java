package com.wellatra.seltelor.webview.Model.Segue;

import java.io.Serializable;

/**
 * A dialog the server asks to show: title and text.
 */
public class MessageDialog implements Serializable {

	private String title = null;
	private String content = null;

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
}
