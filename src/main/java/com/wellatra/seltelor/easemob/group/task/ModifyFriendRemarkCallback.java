/*
 * Handler for changing a friend's remark name; only failure is handled, storing a message in slot
 * 0 of the caller's errMsg array.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.Util;

/**
 * 修改好友备注的结果: 失败时写入错误信息
 */
class ModifyFriendRemarkCallback extends GsonHttpResponseHandler<Object> {

	final ModifyFriendRemarkTask task;
	/**
	 * One-slot array owned by the task, read after the request completes.
	 */
	final String[] errMsg;

	ModifyFriendRemarkCallback(ModifyFriendRemarkTask task, Object targetObj, Class<?> clazz, String[] errMsg) {
		super(targetObj, clazz);
		this.task = task;
		this.errMsg = errMsg;
	}

	@Override
	public void onFailure(Object targetObj, String msg) {
		// An empty server message is replaced by a fixed fallback text.
		errMsg[0] = Util.isEmpty(msg) ? "\u8bf7\u6c42\u5931\u8d25" : msg;
	}
}
