/*
 * Int codes for notification kinds; 0 means no notification.
 */
package com.wellatra.indiana.webview.Model.Notification;

public class NotificationType {
    public static final int NONE = 0;// 无通知
    public static final int SECOND_KILL = 1;// 秒杀活动
    public static final int ONE_BUY = 2;// 一元购
}
