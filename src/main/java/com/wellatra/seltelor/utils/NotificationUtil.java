/*
 * Posts status bar notifications: two transient kinds that are posted and cancelled at once under
 * fixed ids, and push notifications whose tap opens NotificationTransferActivity with the push's
 * segue. A static counter gives each push its own id, shared by the notification and its
 * PendingIntent, and the transfer activity cancels by that id. Link info inside the segue may pick
 * a bundled sound or a vibration pattern, or queue cash tip speech for the current user.
 */
package com.wellatra.seltelor.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.module.v3.SpeechService;
import com.wellatra.seltelor.push.PushInfo;
import com.wellatra.seltelor.push.rbi.RbiManager;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.HashMap;
import java.util.List;

/**
 * 通知工具类
 * 
 * @ClassName: NotificationUtil
 */
public class NotificationUtil {

	/** 收款提示音 */
	public static final String CASH_SOUND = "tty";
	/** 声音提示 */
	public static final String SOUND = "sound";
	/** 震动提示 */
	public static final String VIBRATOR = "vibrator";
	/**
	 * Last id handed out for push notifications; each push first advances it, so the first push
	 * after start or after cancelAll gets 5001.
	 */
	public static int notificationId = 5000;

	private static int getNewNotificationId() {
		notificationId++;
		return notificationId;
	}

	/**
	 * 
	 * @Desc 通知提示信息, 可以自动取消
	 * @param @param context
	 * @param @param suc true为成功,false为失败
	 * @return void
	 */
	public static void notifyTipAutoCancel(Context context, String message, boolean suc) {
		if (suc) {
			notifyAutoCancel(context, R.drawable.ok_icon, message);
		} else {
			notifyAutoCancel(context, R.drawable.wrong_icon, message);
		}
	}

	public static void notifyAutoCancel(Context context, int icon, String message) {
		// A fixed id makes each call replace the previous transient notice, and the cancel right
		// after posting means none of them stays in the status bar.
		int notifyId = 1;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(icon).setTicker(
				message);
		Notification notification = builder.build();
		// 在状态栏上发出通知，用当前值覆盖先发的Notification
		notificationManager.notify(notifyId, notification);
		notificationManager.cancel(notifyId);
	}

	/**
	 * Shows a push of the given type and text that opens the segue.
	 */
	public static void notify(Context context, int type, String content, GlobalPageSegue segue) {
		PushInfo info = new PushInfo();
		info.setT(type);
		info.setC(content);
		info.setS(segue);
		notify(context, info);
	}

	public static void notify(Context context, PushInfo info) {
		// Built first because it advances notificationId; the notify call at the end reads that
		// same field, so the notification and its tap intent share one id.
		PendingIntent pendingIntent = getPendingIntent(context, info.getS());

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.app_logo_notify)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo)).setTicker(info.getC())
				.setContentText(info.getC()).setContentIntent(pendingIntent).setAutoCancel(true).setContentTitle("萌小店消息");

		// -1 means no custom sound; only the names 1.wav, 2.wav and 3.wav map to a raw resource,
		// and any other name leaves the default.
		int sound = -1;
		if (info.getS() != null && info.getS().getSegue() != null && info.getS().getSegue().getLinkInfo() != null) {
			HashMap<String, Object> linkInfo = info.getS().getSegue().getLinkInfo();

			// 声音
			if (linkInfo.containsKey(SOUND) && linkInfo.get(SOUND) != null) {
				String soundName = (String) linkInfo.get(SOUND);
				switch (soundName) {
				case "1.wav":
					sound = R.raw.type_1;
					break;
				case "2.wav":
					sound = R.raw.type_2;
					break;
				case "3.wav":
					sound = R.raw.type_3;
					break;
				}
			}
			// 震动
			if (linkInfo.containsKey(VIBRATOR)) {
				// The value goes through String.valueOf and parseDouble, so both 1 and 1.0 enable
				// vibration, and a non-numeric value makes parseDouble throw. The pattern waits 0
				// ms, vibrates 100 ms, pauses 200 ms and vibrates 300 ms.
				if (linkInfo.get(VIBRATOR) != null && Double.parseDouble(String.valueOf(linkInfo.get(VIBRATOR))) == 1) {
					builder.setVibrate(new long[] { 0, 100, 200, 300 });
				}
			}
			// 收款语音
			if (linkInfo.containsKey(CASH_SOUND)) {
				if (linkInfo.get(CASH_SOUND) != null) {
					List<String> tipInfos = (List<String>) linkInfo.get(CASH_SOUND);
					// Role 2 checks the voice setting stored under the cashier id, and any other
					// role checks the one under the shop id; when it is off, the push is logged
					// with noPlay instead of being spoken.
					if (GlobalHolder.getHolder().getUser().role == 2) {

						if (GlobalSimpleDB.getVoiceStateRole(MdSellerApplication.getInstance(), GlobalHolder.getHolder()
								.getUser().cashierId)) {
							SpeechService.getInstance().queuePlay(info, tipInfos);
						} else {
							RbiManager.getInstance().add(info.getMessageId(), info.getPushType(), "noPlay");
						}
					} else {
						// 责任店长
						if (GlobalSimpleDB.getVoiceStateRole(MdSellerApplication.getInstance(), GlobalHolder.getHolder()
								.getUser().shop_id)) {
							SpeechService.getInstance().queuePlay(info, tipInfos);
						} else {
							RbiManager.getInstance().add(info.getMessageId(), info.getPushType(), "noPlay");
						}
					}

				}
			}

			if (sound != -1) {
				builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + sound));
			}
		}

		Notification notification = builder.build();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notificationId, notification);
	}

	private static PendingIntent getPendingIntent(Context context, GlobalPageSegue segue) {
		// The id is also the request code, so every push gets a distinct PendingIntent and
		// FLAG_UPDATE_CURRENT never merges the extras of two pushes.
		int notificationId = getNewNotificationId();
		Intent intent = new Intent(context, NotificationTransferActivity.class);
		intent.putExtra(NotificationTransferActivity.GLOBAL_SEGUE, segue);
		// 将intent绑定到唯一的通知id
		intent.putExtra("NotificationId", notificationId);
		// FLAG_ACTIVITY_CLEAR_TOP:如果创建activity的任务栈存在一个实例，销毁其它activities
		// FLAG_ACTIVITY_SINGLE_TOP:如果在顶部栈已经存在该实例,使用之,不重新创建
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * 
	 * @Desc 取消所有通知
	 * @param @param context
	 * @return void
	 */
	public static void cancelAll(Context context) {
		// Reset together with cancelling every notification, so ids reused from 5001 cannot hit
		// one still shown.
		notificationId = 5000;
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}

	/**
	 * 
	 * @Desc 取消单个通知
	 * @param @param context
	 * @param @param nId
	 * @return void
	 */
	public static void cancelSingle(Context context, int nId) {
		// The counter goes on, so a new push never takes the id of one still shown.
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(nId);
	}

	/**
	 * 加载中使用的通知提示
	 * 
	 * @param context
	 * @param message
	 */
	public static void notifyLoadingAutoCancel(Context context, String message) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The empty intent is only a lookup key: FLAG_NO_CREATE makes getActivity return an
		// existing matching PendingIntent or null and never create one, so the content intent may
		// be null.
		Intent intent = new Intent();
		// 获取PendingIntent
		PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_NO_CREATE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.notification_loading).setTicker(message).setContentIntent(mPendingIntent);
		Notification notification = builder.build();
		// 在状态栏上发出通知，用当前值覆盖先发的Notification
		notificationManager.notify(0, notification);
		notificationManager.cancel(0);
	}

}
