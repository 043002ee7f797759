/*
 * Pairs a notification type code with a list of notifications; both are returned exactly as
 * stored, and the list stays null until set.
 */
package com.wellatra.seltelor.webview.Model.Notification;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.ArrayList;

public class MNotification extends BaseObject{

	/**
	 * Default 0 equals NotificationType.NONE.
	 */
	private Integer notificationType = 0;
	private ArrayList<BaseNotification> notificationList = null;
	
	public Integer getNotificationType() {
		return notificationType;
	}
	public void setNotificationType(Integer notificationType) {
		this.notificationType = notificationType;
	}
	/**
	 * Returns the stored list itself, so edits by the caller change this object.
	 */
	public ArrayList<BaseNotification> getNotificationList() {
		return notificationList;
	}
	public void setNotificationList(ArrayList<BaseNotification> notificationList) {
		this.notificationList = notificationList;
	}
}
