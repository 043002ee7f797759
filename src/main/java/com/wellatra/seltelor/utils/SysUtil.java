/*
 * Brings an activity back to the front with FLAG_ACTIVITY_CLEAR_TOP, which finishes every activity
 * above it if it is already running. exit targets the login activity and adds the extra named
 * flag, set to EXIT_APPLICATION.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;
import android.content.Intent;

import com.wellatra.seltelor.MainLoginActivity;

/**
 * 系统操作工具
 */

public class SysUtil {
	public final static int EXIT_APPLICATION = 0x201;
	
	
	/**
	 * 通知登录页退出应用
	 */
	public static void exit(Context context){
		Intent intent = new Intent();
		intent.setClass(context, MainLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("flag",	EXIT_APPLICATION);
		context.startActivity(intent);	
	}
	
	/**
	 * 返回到某个页面,关闭其上所有已打开的activity.
     * @param context	当前上下文
     * @param t			要返回到的那个页面类型
     */
	 public static void backClearTop(Context context, Class t) {
	  Intent intent = new Intent();
	  intent.setClass(context, t);
	  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  context.startActivity(intent);
	 }
}
