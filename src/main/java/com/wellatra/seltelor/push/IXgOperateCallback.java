/*
 * Sets isRegisterSuccess on the shared IXgPushManager to true or false when XG registration
 * succeeds or fails. It logs the returned data on success, or the error code and message on
 * failure.
 */
package com.wellatra.seltelor.push;

import com.tencent.android.tpush.XGIOperateCallback;
import com.wellatra.seltelor.utils.L;

/**
 * Result of registering with XG push: success is kept on the manager.
 */
class IXgOperateCallback implements XGIOperateCallback {

	final IXgPushManager manager;

	IXgOperateCallback(IXgPushManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(Object data, int flag) {
		manager.isRegisterSuccess = true;
		L.d("XG push registered: " + data);
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		manager.isRegisterSuccess = false;
		L.e("XG push register failed: " + errCode + " " + msg);
	}
}
