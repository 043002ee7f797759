/*
 * Holds static toast helpers for messages; toastDisable shows its fixed text centred in
 * ToastUtil's business style.
 */
package com.wellatra.seltelor.chatting;

import android.content.Context;

import com.wellatra.seltelor.utils.ToastUtil;

/**
 * 消息相关的提示
 */
public class AppToast {

	/**
	 * 商品已失效(下架或删除)
	 */
	public static void toastDisable(Context context) {
		ToastUtil.showCenterForBusiness(context, "\u8be5\u5546\u54c1\u5df2\u5931\u6548");
	}
}
