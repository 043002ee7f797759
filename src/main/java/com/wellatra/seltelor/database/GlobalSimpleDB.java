/*
 * Names the keys used in BaseSimpleDB's shared preference file and adds small typed helpers around
 * them. Some keys are built at call time: one from the current user's wid and one from a group id,
 * so each user or group gets its own entry. Boolean helpers differ in default: getBoolean treats
 * unset as true and getBooleanFalse as false.
 */
package com.wellatra.seltelor.database;

import android.content.Context;

import com.google.gson.Gson;
import com.wellatra.seltelor.entities.HomeBottomNav;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.Util;

/**
 * SharedPreferences 的封装,用于存储键值对类的操作
 */
public class GlobalSimpleDB extends BaseSimpleDB{

    /** 首页快捷导航 */
    private static final String KEY_HOME_BOTTOM_NAV = "homeBottomNav";
    //USER_INFO
    public static final String USER_INFO_KEY = "userinfo";
	// 登录信息
	public static final String SAVE_LOGIN_INFO = "SAVE_LOGIN_INFO";

    // 本地的配置文件里面存放着：
    /** 是否第一次启动 */
    public static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    /** 本地以前保存的版本号 */
    public static final String SAVED_VERSION_NAME="SAVED_VERSION_NAME";
    /** 本地保存列表已经升级建表 */
    public static final String UPDATE_VIEWS = "UPDATE_VIEWS";
    /** 配送记忆键 */
    public static final String EXPRESS_key = "express";
    public static final String EXPRESS_CODE = "express_code";
    /** 配送记忆remark键 */
    public static final String HEADER_KEY = "remark";
    // 推送ID
    public static final String PUSH_ID = "push_id";
    /** 保存是否做过setIdCard的步骤 */
    public static final String CHECK_SET_IDCARD="CHECK_SET_IDCARD";
    /** 保存是否做过setView的步骤 */
    public static final String CHECK_SET_VIEW="CHECK_SET_VIEW";
    /** 保存是否做过交易集合页引导层 */
    public static final String CHECK_TRAIN_LAYOUT="CHECK_TRAIN_LAYOUT";
    /** 大档期主店铺显示 */
    public static final String CHECK_SALE_LAYOUT="CHECK_SALE_LAYOUT";
    /** 是否关闭余额不足的通知 */
    public static final String KEY_IS_LIMIT_NOTICE_CLOSE = "LIMIT_NOTICE_CLOSE";

	/**
	 * The %s is filled with the current user's wid by getLastApplyPartnerDateTimeKey.
	 */
	public static final String LAST_APPLY_PARTNER_STATISTICS_TIME_KEY = "lastApplyPartnerStatisticsDateTime_%s";
	/**
	 * 是否第一次编辑商品
	 */
	public static final String FIRST_EDIT_GOODS = "FIRST_EDIT_GOODS";
	/**
	 * 首次多选图片引导
	 */
	public static final String FIRST_MULTI_PICTURE_GUIDE = "FIRST_MULTI_PICTURE_GUIDE";

	/**
	 * 是否是第一次编辑商品
	 */
	public static boolean isFirstEditGoods(Context context) {
		// Because getBoolean defaults to true, this returns true until saveFirstEditGoodsState
		// stores false. A null context returns false.
		if (context != null) {
			if (context != null) {
				return GlobalSimpleDB.getBoolean(context, FIRST_EDIT_GOODS);
			}
		}
		return false;
	}

	/**
	 * 保存是否是第一次编辑商品
	 */
	public static void saveFirstEditGoodsState(Context context) {
		if (context != null) {
			GlobalSimpleDB.store(context, FIRST_EDIT_GOODS, false);
		}
	}

	/**
	 * 重新登录标识
	 */
	public static final String KEY_IS_RELOGIN = "isReLogin";

	public static String getLastApplyPartnerDateTimeKey() {
		String r = LAST_APPLY_PARTNER_STATISTICS_TIME_KEY;
		try {
			// With wid "42" the key becomes "lastApplyPartnerStatisticsDateTime_42". A null wid
			// formats as "_null". If the holder lookup throws, the raw template, still containing
			// %s, is returned.
			r = String.format(LAST_APPLY_PARTNER_STATISTICS_TIME_KEY, GlobalHolder.getHolder().getUser().wid);
		} catch (Exception e) {
		}
		return r;
	}

	public static String getLastApplyPartnerDateTime(Context context) {
		String r = null;
		// A null context gives null, as does a key never stored.
		if (context != null && context != null) {
			r = GlobalSimpleDB.getString(context, getLastApplyPartnerDateTimeKey());
		}
		return r;
	}
   	
   	/**
   	 *<p>保存首页快捷导航数据</p>
   	 * @param context
   	 */
 	public static void saveHomeBottomNavData(Context context,HomeBottomNav bottomNav){
 		if(context!=null){
 			// Null data or an empty nav list is not stored, so any earlier saved value stays in
 			// place.
 			if(bottomNav!=null&&bottomNav.getNavList().size()>0){
 				GlobalSimpleDB.store(context,
 						KEY_HOME_BOTTOM_NAV, new Gson().toJson(bottomNav) );
 			}
 		}
 	}
   	
   	/**
   	 *<p>获取首页快捷导航数据</p>
   	 * @param context
   	 */
 	public static HomeBottomNav getHomeBottomNavData(Context context){
 		// No null check on context here. Missing or empty JSON returns null. Gson parse errors are
 		// not caught and reach the caller.
 		String json = GlobalSimpleDB.getString(context, KEY_HOME_BOTTOM_NAV);
 		if(!Util.isEmpty(json)){
 	   		return new Gson().fromJson(json, HomeBottomNav.class);
 		}
 		return null;
 	}
 	
   	/**
   	 *<p>清除首页快捷导航数据数据</p>
   	 * @param context
   	 */
 	public static void removeHomeBottomNavData(Context context){
 		if(context!=null){
 			 GlobalSimpleDB.getEditor(context)
	 				    .remove(KEY_HOME_BOTTOM_NAV).commit();
 		}
 	}
   	/**
   	 * 保存推送ID数据
   	 */
   	public static void savePushIdData(Context context,String type){
    	// Overwrites any earlier id. Reading it back returns null until it is set.
    	GlobalSimpleDB.store(context,
   				PUSH_ID, type);
   	}
   	/**
   	 * 获取推送ID数据
   	 */
   	public static String getPushIdData(Context context){
   	   return 	GlobalSimpleDB.getString(context,
   				PUSH_ID);
   	}

	/**保存推送ID数据以设备为中心**/
	public static final String PUSH_DEVICE_KEY="PUSH_DEVICE_KEY";

	/**
	 * 保存推送ID数据以设备为中心
	 */
	public static void savePushIdByDevice(Context context,String type){
		GlobalSimpleDB.store(context,
				PUSH_DEVICE_KEY, type);
	}
	/**
	 * 获取推送ID数据
	 */
	public static String getPushIdByDevice(Context context){
		return 	GlobalSimpleDB.getString(context,
				PUSH_DEVICE_KEY);
	}
	/**
	 * 保存语音播报状态
	 */
	public static void voiceStateRole(Context context,String key,boolean type){
		// The caller supplies the key, so each role or setting can keep its own flag.
		GlobalSimpleDB.store(context,
				key, type);
	}
	/**
	 * 获取语音播报状态
	 */
	public static boolean getVoiceStateRole(Context context,String key){
		// Reads through getBoolean, so an unset state counts as true.
		return 	GlobalSimpleDB.getBoolean(context,
				key);
	}

	public static final String NEW_SHOP_SETTING = "NEW_SHOP_SETTING";

	/**
	 * 是否提示新店铺设置
	 */
	public static boolean getNewShopSetting(Context context) {
		// Unset reads as false. This class has no setter for this key.
		return GlobalSimpleDB.getBooleanFalse(context, NEW_SHOP_SETTING);
	}

	private static final String GROUP_LAST_UPDATE_TIME_STAMP = "groupLastUpdateTimeStamp_";

	/**
	 * 群信息上次增量更新的时间
	 */
	public static String getGroupLastUpdateTimeStamp(Context context, String groupId) {
		// The key is the prefix plus the group id, e.g. "groupLastUpdateTimeStamp_g1". It returns
		// null if never stored.
		return GlobalSimpleDB.getString(context, GROUP_LAST_UPDATE_TIME_STAMP + groupId);
	}

	public static void clearGroupLastUpdateTimeStamp(Context context, String groupId) {
		// Removes only this group's timestamp and leaves other groups' entries alone.
		GlobalSimpleDB.getEditor(context).remove(GROUP_LAST_UPDATE_TIME_STAMP + groupId).commit();
	}
}
