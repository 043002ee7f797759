/*
 * A lazily created singleton that sends all XG push registration through one shared
 * IXgOperateCallback built with this manager. startXgSystem sets SDK debug mode from the app
 * config and registers the device; registerAccountShopId registers again, bound to an account
 * name.
 */
package com.wellatra.seltelor.push;

import android.app.Activity;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.wellatra.seltelor.application.MdSellerApplication;

/**信鸽推送统一调用接口
 *
 */
public class IXgPushManager {
	
	private XGIOperateCallback xgiOperateCallback=new IXgOperateCallback(this);
	private static IXgPushManager manager;
	private IXgPushManager() {}
	public static IXgPushManager getInstance(){
		if(manager==null)
			manager=new IXgPushManager();
		return manager;
	}
	
	public void startXgSystem(Activity activity){
		XGPushConfig.enableDebug(activity, MdSellerApplication.getInstance().getConfig().isDebugMode());
		XGPushManager.registerPush(activity.getApplication(),xgiOperateCallback);
	}

	/**
	 * A null activity is ignored, so no unregister call is made.
	 */
	public void unRegister(Activity activity){
		if(activity!=null)
			XGPushManager.unregisterPush(activity.getApplicationContext(), xgiOperateCallback);
	}

	public void unRegisterAccount(Activity activity,String shopId){
	}

	public void registerAccountShopId(Activity activity , String shopId){
		// The account is the shop id with a vd_ prefix; for example, shop 42 becomes vd_42.
		XGPushManager.registerPush(activity.getApplicationContext(), "vd_" + shopId, xgiOperateCallback);
	}
	boolean isRegisterSuccess;

}
