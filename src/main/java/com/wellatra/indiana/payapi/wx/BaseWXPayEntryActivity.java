/*
 * Receives WeChat SDK responses through the shared IWXAPI and turns payment results into
 * PayManager listener calls. Each onResp ends by finishing the activity.
 */
package com.wellatra.indiana.payapi.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.wellatra.indiana.payapi.IPayListener;
import com.wellatra.indiana.payapi.PayManager;
import com.wellatra.indiana.utils.L;

public class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An intent the API does not handle closes the activity at once.
		if (!WxPayApi.getInstance(this).handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it, then hands it to the API.
		setIntent(intent);
		WxPayApi.getInstance(this).handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// A null response is reported as an error with code -100 and the activity closes.
		if (resp == null) {
			wxPayError("微信返回值为空", -100);
			finish();
			return;
		}
		L.v("微信支付结果==========>  " + resp.getType() + "  " + resp.errStr + ";code=" + resp.errCode);

		// 5: 微信支付的返回类型
		if (resp.getType() == 5) {
			// errCode 0 is success, user cancel is onPayCancel, -1 gets a fixed message asking the
			// user to check that WeChat is installed and running.
			if (resp.errCode == 0) {
				for (IPayListener listener : PayManager.getInstance().getPayListenerList()) {
					listener.onPaySuccess();
				}
			} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				for (IPayListener listener : PayManager.getInstance().getPayListenerList()) {
					listener.onPayCancel();
				}
			} else if (resp.errCode == -1) {
				wxPayError("请确认是否安装微信或微信是否正常运行", resp.errCode);
			} else {
				// Other codes pass the SDK's errStr and code through unchanged.
				wxPayError(resp.errStr, resp.errCode);
			}
		} else {
			// Responses of any other type go to onNotPay with their type number.
			for (IPayListener listener : PayManager.getInstance().getPayListenerList()) {
				listener.onNotPay(resp.getType());
			}
		}
		// Reached on every non-null path, so the activity never stays open after a response.
		finish();
	}

	private void wxPayError(String code, int retCode) {
		for (IPayListener listener : PayManager.getInstance().getPayListenerList()) {
			listener.onPayError(code, retCode);
		}
	}
}
