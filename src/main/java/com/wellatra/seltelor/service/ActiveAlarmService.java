/*
 * Background service that wakes the app shortly before a scheduled reminder. A receiver registered
 * at runtime listens for the refresh and timeover broadcasts, and the service schedules or cancels
 * a single RTC_WAKEUP alarm that fires the timeover broadcast. The receiver holds this service and
 * calls back into cancelAlarm, startAlarm, showDialog and notification, so it is active only
 * between onCreate and onDestroy. Bound clients reach the service through an
 * ActiveAlarmServiceBinder, which is created lazily and dropped on unbind.
 */
package com.wellatra.seltelor.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;

import com.wellatra.seltelor.ActiveAlarmActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.database.SettingSimpleDB;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.webview.Model.Notification.BaseNotification;

import java.util.Calendar;

public class ActiveAlarmService extends Service {
	/**
	 * Lead time in seconds (180, three minutes) by which the alarm fires ahead of the event start.
	 */
	private final int BEFORE_ALARM = 60 * 3;

	private ActiveAlarmServiceBinder mBinder = null;
	private ActiveAlarmServiceReceiver mReceiver = null;

	// ///////////////////////////////////////////////////////////////
	// Methods
	// ///////////////////////////////////////////////////////////////

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		mBinder = new ActiveAlarmServiceBinder(this);

		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.wellatra.seltelor.ACTIVE_REFRESH_TIME");
		iFilter.addAction("com.wellatra.seltelor.ACTIVE_TIMEOVER");
		mReceiver = new ActiveAlarmServiceReceiver(this);
		// Registered for the whole life of the service; onDestroy must undo this call, because the
		// system reports a receiver still registered when its context is destroyed.
		registerReceiver(mReceiver, iFilter);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guarded because the field is nulled right after unregistering, and unregistering the
		// same receiver twice throws.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
		mReceiver = null;
		mBinder = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onStartCommand(android.content.Intent, int,
	 * int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, so onCreate
		// registers the receiver again; the start intent itself is ignored.
		return START_STICKY;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onUnbind(android.content.Intent)
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		// The binder is dropped on unbind, and onBind below rebuilds it, so a later bind still
		// gets a binder tied to this service.
		if (mBinder != null) {
			mBinder = null;
		}
		return super.onUnbind(intent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		if (mBinder == null) {
			mBinder = new ActiveAlarmServiceBinder(this);
		}
		return mBinder;
	}

	// ///////////////////////////////////////////////////////////////
	// Alarm Methods
	// ///////////////////////////////////////////////////////////////

	final void cancelAlarm() {
		// This intent uses the same TIMEOVER action as startAlarm, so the two PendingIntents
		// match and cancel removes the alarm set there.
		Intent intent = new Intent("com.wellatra.seltelor.ACTIVE_TIMEOVER");
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);
		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(sender);
	}

	/**
	 * startTimeStamp is in epoch seconds, as it is compared with the current time divided by 1000.
	 */
	final void startAlarm(long startTimeStamp) {
		Intent intent = new Intent("com.wellatra.seltelor.ACTIVE_TIMEOVER");
		intent.putExtra("startTimeStamp", startTimeStamp);
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);

		int timeslot = 0;
		{ // 剩余可执行时间 < BEFORE_ALARM 直接提醒，不提前
			int s_startTimeStamp = (int) startTimeStamp;
			int s_currentTimeStamp = (int) (System.currentTimeMillis() / 1000);
			timeslot = s_startTimeStamp - s_currentTimeStamp;
			// Example: an event 600 s away gives timeslot 600 − 180 = 420, so the alarm fires
			// three minutes early; an event 100 s away, or already past, gives 0 and the alarm
			// fires at once.
			if (timeslot > BEFORE_ALARM) {
				timeslot = timeslot - BEFORE_ALARM;
			} else {
				timeslot = 0;
			}
		}
		L.e("[startAlarm] timeslot = " + timeslot);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, timeslot);

		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// AlarmManager.set first cancels any alarm held for a matching PendingIntent, so only one
		// timeover alarm is pending at a time.
		alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}

	// ///////////////////////////////////////////////////////////////
	// Notification Methods
	// ///////////////////////////////////////////////////////////////

	// 通知（当前不做任何处理）
	final void notification(BaseNotification notification) {
	}

	/**
	 * 利用系统方法获取声音文件uri
	 */
	private Uri getSoundResUri() {
		// default
		int defalutResource = R.raw.alert_default;
		int codeRing = SettingSimpleDB.getInt(this,
				"SETTING_NOTIFY_MESSAGE_SOUND_TYPE");
		// Codes 1 to 3 each pick a bundled sound; any other stored value falls back to the default
		// alert.
		switch (codeRing) {
		case 1:
			defalutResource = R.raw.alert_default;
			break;
		case 2:
			defalutResource = R.raw.alert_alarm;
			break;
		case 3:
			defalutResource = R.raw.alert_order;
			break;
		default:
			defalutResource = R.raw.alert_default;
			break;
		}

		// Builds an android.resource URI from the package name and the numeric raw resource id, so
		// a sound player can resolve it without a file path.
		return Uri.parse("android.resource://" + getPackageName() + "/"
				+ defalutResource);
	}

	// ///////////////////////////////////////////////////////////////
	// Dialog Methods
	// ///////////////////////////////////////////////////////////////

	// 对话框
	final void showDialog(BaseNotification notification) {
		// 执行提醒
		String content = notification.getTitle() + notification.getContent();
		// Title and content are joined with no separator into the single message extra.
		Intent intent = new Intent(this, ActiveAlarmActivity.class);
		// NEW_TASK is needed because the activity is started from a service context rather than
		// from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("segue", notification.getGlobalPageSegue().getSegue());
		intent.putExtra("message", content);
		startActivity(intent);
	}
}
