/*
 * Share result combining the business container, message tips and a task title; it implements
 * Serializable directly instead of extending a BaseObject.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.Business.Hermes.BizContainer;
import com.wellatra.indiana.webview.Model.Segue.MessageTips;

import java.io.Serializable;

public class ShareResponse implements Serializable {

	/*
	 * 新的业务的数据
	 */
	private BizContainer bizContainer;

	/**
	 * Serializing this object also serializes the objects in its fields, so each must itself be
	 * serializable or writing fails.
	 */
	private MessageTips messageTips;

	private String taskTitle;

	public BizContainer getBizContainer() {
		return bizContainer;
	}

	public void setBizContainer(BizContainer bizContainer) {
		this.bizContainer = bizContainer;
	}

	public MessageTips getMessageTips() {
		return messageTips;
	}

	public void setMessageTips(MessageTips messageTips) {
		this.messageTips = messageTips;
	}

	public String getTaskTitle() {
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

}
