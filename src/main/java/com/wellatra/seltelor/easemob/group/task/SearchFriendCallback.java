/*
 * Handler for the search request: a successful reply goes straight into the task's result field,
 * and a failure writes a message into slot 0 of the shared errMsg array.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.Util;

/**
 * 搜索店铺的结果: 成功时交给任务, 失败时写入错误信息
 */
class SearchFriendCallback extends GsonHttpResponseHandler<Object> {

	final SearchFriendTask task;
	final String[] errMsg;

	SearchFriendCallback(SearchFriendTask task, Object targetObj, Class<?> clazz, String[] errMsg) {
		super(targetObj, clazz);
		this.task = task;
		this.errMsg = errMsg;
	}

	@Override
	public void onSuccess(Object targetObj, Object response) {
		// The reply is stored uncast; the task decides its type when reading result.
		task.result = response;
	}

	@Override
	public void onFailure(Object targetObj, String msg) {
		// An empty server message is swapped for a fixed fallback text.
		errMsg[0] = Util.isEmpty(msg) ? "\u8bf7\u6c42\u5931\u8d25" : msg;
	}
}
