/*
 * Lazily created single instance that registers the device and the shop account with the push SDK,
 * and unregisters them. Every call goes through one shared operate callback that is built with
 * this manager.
 */
package com.wellatra.seltelor.xgpush;

import android.app.Activity;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.wellatra.seltelor.application.MdSellerApplication;

public class IXgPushManager {

	private static IXgPushManager manager;
	/**
	 * Package-visible registration flag; nothing in this class writes it.
	 */
	boolean isRegisterSuccess;
	private XGIOperateCallback xgiOperateCallback = new XgOperateCallback(IXgPushManager.this);

	private IXgPushManager() {
	}

	public static IXgPushManager getInstance() {
		if (manager == null) {
			manager = new IXgPushManager();
		}
		return manager;
	}


	/**
	 * 开启信鸽系统
	 */
	public void startXgSystem(Activity activity) {
		// SDK debug output follows the debug mode in the app config.
		XGPushConfig.enableDebug(activity, MdSellerApplication.getInstance().getConfig().isDebugMode());
		// Registers the device without an account; registerAccountShopId registers again with the
		// account bound.
		XGPushManager.registerPush(activity.getApplication(),xgiOperateCallback);

	}

	/**
	 * register到AccountShopId
	 *
	 * @param activity
	 * @param accountShopId
	 */
	public void registerAccountShopId(Activity activity, String accountShopId) {

		// The account name is the shop id with a vd_ prefix; for example, shop 42 registers as
		// vd_42.
		XGPushManager.registerPush(activity.getApplicationContext(),"vd_"+accountShopId ,xgiOperateCallback);

	}

	/**
	 * 解绑account（当前不做任何处理）
	 * @param activity
	 * @param accountShopId
	 */
	public void unRegisterAccount(Activity activity, String accountShopId) {
	}

	/**
	 * 注销
	 * @param activity
	 */
	public void unRegister(Activity activity) {
		// A null activity makes this call do nothing.
		if (activity != null) {
			XGPushManager.unregisterPush(activity.getApplicationContext(), xgiOperateCallback);
		}
	}


}
