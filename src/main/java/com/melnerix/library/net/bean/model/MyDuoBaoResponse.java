/*
 * Response holder with a list of ActionItem entries and one PictureInfo userInfo. Both fields have
 * package access and are null until set.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.List;

public class MyDuoBaoResponse {
   List<ActionItem> actionItemList;
	public List<ActionItem> getActionItemList() {
		return actionItemList;
	}
	public PictureInfo getUserInfo() {
		return userInfo;
	}
	public void setActionItemList(List<ActionItem> actionItemList) {
		this.actionItemList = actionItemList;
	}
	public void setUserInfo(PictureInfo userInfo) {
		this.userInfo = userInfo;
	}
	PictureInfo userInfo;
}
