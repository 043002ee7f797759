package com.wellatra.seltelor.webview.Model.Segue;

import com.seltelor.library.net.bean.model.Action;

import java.io.Serializable;
import java.util.List;

/**
 * A dialog the server asks to show: title, text and the actions its buttons take.
 */
public class MessageDialog implements Serializable {

	private String title = null;
	private String content = null;
	/**
	 * Java serialization of this dialog needs the Action objects and the list itself to be
	 * serializable.
	 */
	private List<Action> actions = null;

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

	public List<Action> getActions() {
		return actions;
	}

	public void setActions(List<Action> actions) {
		this.actions = actions;
	}
}
