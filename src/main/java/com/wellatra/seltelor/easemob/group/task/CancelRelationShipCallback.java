/*
 * HTTP handler for cancelling a partner or mentor relationship; success is not overridden, so a
 * failure message in errMsg[0] is the only trace it leaves.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.Util;
import java.lang.reflect.Type;

/**
 * 解除伙伴/师徒关系的结果: 失败时写入错误信息
 */
class CancelRelationShipCallback extends GsonHttpResponseHandler<Object> {

	final CancelRelationShipTask task;
	/**
	 * One-slot array owned by the caller, used so the callback can hand a value back; slot 0 is
	 * read after the request.
	 */
	final String[] errMsg;

	CancelRelationShipCallback(CancelRelationShipTask task, Object targetObj, Type type, String[] errMsg) {
		super(targetObj, type);
		this.task = task;
		this.errMsg = errMsg;
	}

	@Override
	public void onFailure(Object targetObj, String msg) {
		// When Util.isEmpty reports the server message empty, a fixed fallback text is stored, so
		// slot 0 is filled on every failure.
		errMsg[0] = Util.isEmpty(msg) ? "\u8bf7\u6c42\u5931\u8d25" : msg;
	}
}
