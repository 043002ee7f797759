/*
 * Integer notification kind codes; NONE matches MNotification's default type 0.
 */
package com.wellatra.seltelor.webview.Model.Notification;

public class NotificationType {
	
	public final static int NONE = 0;
	
	// 秒杀
	public final static int SECOND_KILL = 1;

	// 一元购
	public final static int ONE_BUY = 2;

}
