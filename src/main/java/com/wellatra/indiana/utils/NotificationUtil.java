/*
 * Posts system notifications through NotificationManager, either as brief ticker-only alerts or as
 * message alerts governed by per-type settings, a chosen sound and a tap action. Both convenience
 * overloads end in the six-argument notify. It reads SettingSimpleDB to decide whether to post and
 * which sound to play, then builds a NotificationCompat notification whose tap opens
 * NotificationTransferActivity with the given page segue. Message notifications draw IDs from a
 * shared static counter that starts above the fixed IDs 0 and 1 used by the ticker-only alerts,
 * and cancelAll resets that counter.
 */
package com.wellatra.indiana.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.database.SettingSimpleDB;
import com.wellatra.indiana.entities.EaseMessageObject;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

public class NotificationUtil {
	/** notificationId */
	private static final int DEFAULT_NOTIFICATION_ID = 5000;
	/**
	 * Holds the last ID handed out to a message notification; only getNewNotificationId and
	 * cancelAll change it.
	 */
	private static int notificationId = DEFAULT_NOTIFICATION_ID;

	/**
	 * Pre-increments, so after class load or cancelAll the first ID is 5001, then 5002 and so on.
	 * Each message gets its own ID, so new ones appear beside older ones instead of replacing
	 * them.
	 */
	private static int getNewNotificationId() {
		return ++notificationId;
	}

	public static void notifyTipAutoCancel(Context context, String msg,
			boolean ok) {
		// The flag only picks between the two tip icons; the text is the same either way.
		if (ok) {
			notifyAutoCancel(context, R.drawable.ok_icon, msg);
		} else {
			notifyAutoCancel(context, R.drawable.wrong_icon, msg);
		}
	}

	public static void notifyAutoCancel(Context context, int iconId, String msg) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(iconId).setTicker(msg);
		// Posts under the fixed ID 1 and cancels it at once, so what the user sees is the ticker
		// text. Each call reuses ID 1.
		notificationManager.notify(1, builder.build());
		notificationManager.cancel(1);
	}

	/**
	 * 消息
	 * 
	 * @param context
	 * @param easeMessageObject
	 * @param playSilent
	 */
	public static void notify(Context context, EaseMessageObject easeMessageObject, boolean playSilent) {
		String msg = easeMessageObject.getTipMessageByType(true);
		// Only messages of type "11" also pass through SmileUtils.replaceAtTxt before display.
		if("11".equals(easeMessageObject.getType())){
			msg = SmileUtils.replaceAtTxt(msg);
		}
		// Sent as type 6 with isImMsg true, so it is gated by the SETTING_NOTIFY_MESSAGE_IM flag
		// and may be masked by the shop setting below. No page segue is attached.
		notify(context, 6, msg, true, playSilent, null);
	}

	/**
	 * 聊天消息
	 * 
	 * @param context
	 * @param messageType
	 * @param msg
	 * @param isImMsg
	 * @param playSilent
	 * @param pageSegue
	 */
	public static void notify(Context context, int messageType, String msg,
			boolean isImMsg, boolean playSilent, GlobalPageSegue pageSegue) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String appName = context.getResources().getString(R.string.xinxiaoxitongzhi);
		// 显示不同类型消息通知配置 默认显示
		boolean canNotifyMessage = true;
		// Types 1 to 6 each read their own on/off key from SettingSimpleDB. Any other value skips
		// the switch and leaves canNotifyMessage true, so such messages are always posted.
		switch (messageType) {
			case 1:
				canNotifyMessage = SettingSimpleDB.getBoolean(context, "SETTING_NOTIFY_MESSAGE_ORDER");
				appName = context.getResources().getString(R.string.notification_order);
				break;
			case 2:
				canNotifyMessage = SettingSimpleDB.getBoolean(context, "SETTING_NOTIFY_MESSAGE_GOODS");
				appName = context.getResources().getString(R.string.notification_goods);
				break;
			case 3:
				canNotifyMessage = SettingSimpleDB.getBoolean(context, "SETTING_NOTIFY_MESSAGE_TX");
				appName = context.getResources().getString(R.string.notification_cash);
				break;
			case 4:
				canNotifyMessage = SettingSimpleDB.getBoolean(context, "SETTING_NOTIFY_MESSAGE_YJ");
				appName = context.getResources().getString(R.string.notification_vshop);
				break;
			case 5:
				canNotifyMessage = SettingSimpleDB.getBoolean(context, "SETTING_NOTIFY_MESSAGE_WXY");
				appName = context.getResources().getString(R.string.notification_college);
				break;
			case 6:
				canNotifyMessage = SettingSimpleDB.getBoolean(context, "SETTING_NOTIFY_MESSAGE_IM");
				break;
		}
		if (!canNotifyMessage) {
			return;
		}

		// 声音配置
		int notification_sound_type = SettingSimpleDB.getInt(context, "SETTING_NOTIFY_MESSAGE_SOUND_TYPE");
		// Stored sound types 1, 2 and 3 pick the matching raw resource; any other stored value
		// keeps type_1.
		int raw_id = R.raw.type_1;
		switch (notification_sound_type) {
			case 1:
				raw_id = R.raw.type_1;
				break;
			case 2:
				raw_id = R.raw.type_2;
				break;
			case 3:
				raw_id = R.raw.type_3;
				break;
		}
		// Builds an android.resource URI from the package name and the numeric raw ID for use as
		// the notification sound.
		Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + raw_id);
		// 振动配置
		long[] mVibratePattern = { 0, 100, 200, 300 };

		// 点击通知时由 NotificationTransferActivity 处理 segue 跳转
		 int requestCode = (int) System.currentTimeMillis();
		 // The request code is the clock truncated to int, so successive notifications usually get
		 // distinct PendingIntents. With a shared code, FLAG_UPDATE_CURRENT would overwrite the
		 // extras, and an earlier notification would open the newest segue.
		 Intent intent = new Intent(context, NotificationTransferActivity.class);
		 intent.putExtra("globalSegue", pageSegue);//携带私聊跳转信息
		 // SINGLE_TOP with CLEAR_TOP reuses a NotificationTransferActivity already on top of its
		 // task and clears activities above it, rather than stacking a new copy.
		 intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		 
		// For chat messages, unless the current shop allows details in notices, the real text is
		// replaced by a fixed generic line in both ticker and body. The four-argument overload
		// passes false here, so its text is never masked.
		if (isImMsg && !IndApplication.getInstance().getShop().isShowDetailInNotice()) {//收到一条新消息
			msg = "收到一条新消息";
		}
		// Auto-cancel removes the notification once tapped. The title is the same string resource
		// for every message type.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.icon_app_notify)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_ind_big_notify))
				.setTicker(msg)
				.setContentText(msg)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.setContentTitle(context.getResources().getString(R.string.v_dian_message));
		notificationBuilder.setSound(soundUri);
		notificationBuilder.setVibrate(mVibratePattern);
		
		Notification notification = notificationBuilder.build();
		// Each message takes a fresh ID from the shared counter.
		notificationManager.notify(getNewNotificationId(), notification);
	}

	/**
	 * 聊天消息
	 * 
	 * @param context
	 * @param messageType
	 * @param msg
	 * @param pageSegue
	 */
	public static void notify(Context context, int messageType, String msg, GlobalPageSegue pageSegue) {
		// Passes isImMsg and playSilent as false, so the text is shown as given and the caller's
		// segue reaches the tap handler.
		notify(context, messageType, msg, false, false, pageSegue);
	}

	/**
	 * 取消所有通知
	 * 
	 * @param context
	 */
	public static void cancelAll(Context context) {
		// Resets the counter before clearing, so IDs restart at 5001 once every notification is
		// gone.
		notificationId = DEFAULT_NOTIFICATION_ID;
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	/**
	 * 正在加载信息
	 * 
	 * @param context
	 * @param msg
	 */
	public static void notifyLoadingAutoCancel(Context context, String msg) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent();
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
		// The small icon is an animation resource. The notification is posted and cancelled at
		// once under the fixed ID 0, so only the ticker shows, and it never clashes with ID 1 from
		// notifyAutoCancel.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.anim.notification_loading).setTicker(msg)
				.setContentIntent(pendingIntent);
		notificationManager.notify(0, builder.build());
		notificationManager.cancel(0);
	}
}
