/*
 * Holds lists of notifications grouped under string keys; the map is null until set, and it is
 * stored and returned by reference, not copied.
 */
package com.wellatra.seltelor.webview.Model.Notification;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationCenter extends BaseObject {

	private HashMap<String, ArrayList<MNotification>> mapNotificationCenter = null;

	public HashMap<String, ArrayList<MNotification>> getMapNotificationCenter() {
		return mapNotificationCenter;
	}
	public void setMapNotificationCenter(
			HashMap<String, ArrayList<MNotification>> mapNotificationCenter) {
		this.mapNotificationCenter = mapNotificationCenter;
	}
}
