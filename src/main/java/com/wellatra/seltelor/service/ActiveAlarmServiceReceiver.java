/*
 * Handles the two alarm broadcasts for ActiveAlarmService. A refresh cancels the pending alarm,
 * and a timeover fetches the reminders due at the start time it carries and shows each one. Either
 * way, it then asks the notification center for the nearest reminder time, arms the alarm again
 * for it, and removes expired reminders.
 */
package com.wellatra.seltelor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.webview.Controller.NotificationCenterController;
import com.wellatra.seltelor.webview.Model.Notification.BaseNotification;
import com.wellatra.seltelor.webview.Model.Notification.MNotification;

import java.util.ArrayList;

public class ActiveAlarmServiceReceiver extends BroadcastReceiver {
	final ActiveAlarmService service;

	public ActiveAlarmServiceReceiver(ActiveAlarmService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		L.e("action = "+action);
		// A new controller is built for each broadcast, using the service as its context.
		NotificationCenterController center = new NotificationCenterController(
				service);
		if (action.equals("com.wellatra.seltelor.ACTIVE_REFRESH_TIME")) {
			// 通知时间刷新广播
			service.cancelAlarm();
		} else if (action.equals("com.wellatra.seltelor.ACTIVE_TIMEOVER")) {
			// 某事件时间到了，调用对应的显示方式
			long startTimeStamp = intent.getLongExtra(
					"startTimeStamp", 0);
			// startTimeStamp is 0 when the extra is missing; the center looks up the reminders
			// stored for that time.
			ArrayList<MNotification> notifications = center
					.getNotificationList(startTimeStamp);
			if (notifications != null && notifications.size() > 0) {
				// 系统可以提醒
				for (MNotification mNotification : notifications) {
					if (mNotification.getNotificationList() != null
							&& mNotification.getNotificationList().size() > 0) {
						// Each reminder in the group becomes an in-app dialog when the app is in
						// the foreground; otherwise it goes to the service's notification method.
						for (int i = 0; i < mNotification.getNotificationList()
								.size(); i++) {
							// 当前分组的全部提醒
							if (MdSellerApplication.getInstance()
									.isAppOnForeground()) {
								service.showDialog(mNotification
										.getNotificationList().get(i));
							} else {
								service.notification(mNotification
										.getNotificationList().get(i));
							}
						}
					}

					// 处理当前开始时间事件的提醒
					center.opNotification(3, mNotification);
				}
			}
		}

		// 查找最近的提醒时间，设置一个alarmManager
		long newStartTimeStamp = center.getLastestNotification();
		// Only a positive time is scheduled; if none remains after a refresh, the earlier cancel
		// leaves no alarm pending.
		if (newStartTimeStamp > 0) {
			service.startAlarm(newStartTimeStamp);
		}

		// 删除过期的提醒
		center.clearOldNotification();
	}
}
