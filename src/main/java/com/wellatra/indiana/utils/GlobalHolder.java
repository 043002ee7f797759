/*
 * A lazily created singleton that reads the signed-in user through GlobalDBController on each
 * call. Signing out deletes the user record and then empties the three order-message tables.
 */
package com.wellatra.indiana.utils;

import android.content.Context;

import com.wellatra.indiana.database.GlobalDBController;
import com.wellatra.indiana.database.model.User;
import com.wellatra.indiana.database.operation.OrderMessageContentOperation;
import com.wellatra.indiana.database.operation.OrderMessageImgOperation;
import com.wellatra.indiana.database.operation.OrderMessageOperation;

/**
 * 存放全局信息的
 */
public class GlobalHolder {

	private static GlobalHolder holder;

	private GlobalHolder() {
	}

	/**
	 * 懒加载的单例
	 */
	public static GlobalHolder getHolder() {
		if (holder == null) {
			holder = new GlobalHolder();
		}
		return holder;
	}

	/**
	 * Read from storage on every call; never null.
	 */
	public User getUser() {
		// The user is not cached, so a change written elsewhere shows up on the next call.
		return GlobalDBController.queryUser();
	}

	public boolean hasSignIn() {
		// Signed in means Util.isEmpty reports the stored token as not empty.
		return !Util.isEmpty(getUser().token);
	}

	public void updateMobile(Context context, String mobile) {
		GlobalDBController.updateMobile(context, mobile);
	}

	/**
	 * 清空登录信息
	 */
	public void clearLoginInfo() {
		GlobalDBController.deleteUser();
	}

	//退出登录
	public void SingOut() {
		clearLoginInfo();
		// The next account sees none of the stored order messages.
		new OrderMessageOperation().clearTable();
		new OrderMessageContentOperation().clearTable();
		new OrderMessageImgOperation().clearTable();
	}
}
