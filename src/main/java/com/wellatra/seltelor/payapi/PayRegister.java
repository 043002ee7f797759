/*
 * On every broadcast, calls WxPayApi.getInstance with the receiving context and ignores both the
 * returned value and the intent's contents.
 */
package com.wellatra.seltelor.payapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatra.seltelor.payapi.wx.WxPayApi;

/**
 * 微信支付注册广播
 *
 */

public class PayRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		WxPayApi.getInstance(context);
	}

	
}
