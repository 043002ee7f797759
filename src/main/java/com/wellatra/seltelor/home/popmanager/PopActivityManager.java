/*
 * Keeps up to five popup screens in numbered slots and launches them one at a time, in slot order,
 * while VDNewMainActivity is on top and the "SellerHome" tab is current. Registrations and show
 * requests are posted to handler, which applies each registration and advances through the slots.
 * next() records the tab and posts a show request. Empty slots are skipped by reposting the
 * request. A launched slot is marked shown, and the following show request resets that slot
 * instead of moving on.
 */
package com.wellatra.seltelor.home.popmanager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.utils.L;

import java.io.Serializable;
import java.util.List;

public class PopActivityManager {
	/** 弹窗序号：券 */
	public final static int POP_INDEX_COUPON = 3;
	/** 弹窗序号：红包 */
	public final static int POP_INDEX_RED_PACKAGE = 4;
	/**
	 * Size of the slot array; slot numbers are used directly as array indices, so every registered
	 * index must be below 5.
	 */
	private final int POP_INDEX_MAX = 5;// 弹窗槽位数
	private final int MSG_ID_ADD = 0;// 登记弹窗数据
	private final int MSG_ID_SHOW = 1;// 尝试弹出
	private static PopActivityManager instance;
	/**
	 * Holds one entry per slot number, null when nothing is registered; entries are stored only in
	 * handleMessage.
	 */
	ActivityData[] manager = null;
	/**
	 * Cursor to the next slot to check; once it reaches 5, handleMessage drops every message,
	 * registrations included.
	 */
	int counter = 0;
	String tabContain = "";

	private PopActivityManager() {
		manager = new ActivityData[POP_INDEX_MAX];
	}

	public synchronized static PopActivityManager getInstance() {
		if (instance == null) {
			instance = new PopActivityManager();
		}
		return instance;
	}

	// 主页在最上层时，取当前位置要弹出的数据
	final ActivityData checkNeedPop() {
		List<Activity> activities = MdSellerApplication.getInstance().getTopActivities();
		if (activities == null || activities.size() <= 0) {
			return null;
		}
		String top = activities.get(0).getClass().getName();
		if (!VDNewMainActivity.class.getName().equals(top)) {
			return null;
		}
		if (counter >= manager.length) {
			return null;
		}
		ActivityData act = manager[counter];
		// 上一个已弹出时，重新登记为未弹出，本次不弹
		if (counter > 0 && manager[counter - 1] != null && manager[counter - 1].isShow) {
			registerPopActivity(manager[counter - 1].index, false, null, null);
			act = null;
		} else {
			counter++;
		}
		return act;
	}

	private String getTopActivityName() {
		ActivityManager mActivityManager = (ActivityManager) MdSellerApplication.getInstance().getSystemService(
				Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
		if (rti != null && rti.size() > 0) {
			return rti.get(0).topActivity.getClassName();
		}
		return null;
	}

	// 弹出
	final void popActivity(ActivityData act) {
		try {
			Intent intent = new Intent(MdSellerApplication.getInstance(), act.activity);
			// The intent is started from the application context rather than an activity, so it
			// needs a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (act.data != null) {
				intent.putExtra("data", (Serializable) act.data);
			}
			L.d("popActivity-----------");
			MdSellerApplication.getInstance().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when the launch throws, so a failed launch still counts as shown; the record
		// has no activity class, which lets later resets replace it.
		registerPopActivity(act.index, true, null, null);
	}

	// 登记待弹出的数据
	public void registerPopActivity(int index, Class<?> activity, Object data) {
		registerPopActivity(index, false, activity, data);
	}

	private void registerPopActivity(int index, boolean isShow, Class<?> activity, Object data) {
		ActivityData act = new ActivityData();
		act.index = index;
		act.isShow = isShow;
		act.activity = activity;
		act.data = data;
		Message msg = handler.obtainMessage(MSG_ID_ADD);
		msg.obj = act;
		handler.sendMessage(msg);
	}

	public void next(String tabContain) {
		// 回到首页时，已过红包位置则重新登记红包并退回到券的位置
		this.tabContain = tabContain;
		// Example: counter 5 after all slots were passed. It becomes 3, so the coupon slot is
		// checked again and the red packet slot after it.
		if ("SellerHome".equals(tabContain) && counter >= POP_INDEX_RED_PACKAGE) {
			if (manager[POP_INDEX_RED_PACKAGE] != null && manager[POP_INDEX_RED_PACKAGE].isShow) {
				registerPopActivity(manager[POP_INDEX_RED_PACKAGE].index, false, null, null);
			}
			counter = POP_INDEX_COUPON;
		}
		handler.sendEmptyMessage(MSG_ID_SHOW);
	}

	public void logoutRelease() {
		if (manager == null || manager.length < POP_INDEX_MAX) {
			return;
		}
		// Shown records for the coupon and red packet slots make handleMessage drop any later
		// registration with an activity for them.
		registerPopActivity(POP_INDEX_COUPON, true, null, null);
		registerPopActivity(POP_INDEX_RED_PACKAGE, true, null, null);
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (counter >= manager.length) {
				return;
			}
			ActivityData show = null;
			switch (msg.what) {
			case MSG_ID_ADD:
				show = (ActivityData) msg.obj;
				ActivityData old = manager[show.index];
				// A shown slot keeps its entry; only a record from this class, which has no activity
				// class, can replace it.
				if (old != null && old.isShow && show.activity != null) {
					return;
				}
				manager[show.index] = show;
				break;
			case MSG_ID_SHOW:
				if (!"SellerHome".equals(tabContain)) {
					return;
				}
				int before = counter;
				show = checkNeedPop();
				// A slot whose activity class is set is launched, and the chain stops until the
				// next show request.
				if (show != null && show.activity != null) {
					PopActivityManager.this.popActivity(show);
					return;
				}
				// counter only rises when a slot was passed, so an empty slot chains to the next,
				// while a reset or a top screen other than the home screen ends the chain.
				if (counter > before) {
					sendEmptyMessage(MSG_ID_SHOW);
				}
				break;
			}
		}
	};

	public class ActivityData {
		/** 弹窗序号 */
		public int index = 0;
		/** 是否显示 */
		public boolean isShow = false;
		public Class<?> activity = null;
		public Object data = null;
	}
}
