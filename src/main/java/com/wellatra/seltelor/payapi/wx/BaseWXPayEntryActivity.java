/*
 * Receives WeChat's callback intents and hands them to the shared IWXAPI with itself as event
 * handler. It then turns the payment response into calls on every listener held by PayManager.
 * Both onCreate and onNewIntent pass their intent on, so a reused instance still handles a new
 * response. onResp maps the response type and error code to success, cancel, error or
 * not-a-payment, and each path ends by finishing the activity.
 */
package com.wellatra.seltelor.payapi.wx;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.payapi.IPayListener;
import com.wellatra.seltelor.payapi.PayManager;
import com.wellatra.seltelor.utils.LogUtil;

public class BaseWXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_pay_entry);
		WxPayApi.getInstance(this).handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent() pointing at the newest intent rather than the one that first
		// created the activity.
		setIntent(intent);
		WxPayApi.getInstance(this).handleIntent(intent, this);
	}

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
	public void onResp(BaseResp resp) {
        // A null response is reported as an error with code -100, and the screen closes as it does
        // on every other path.
        if (resp == null) {
            wxPayError("微信返回值为空", -100);
            finish();
            return;
        }
        LogUtil.v("微信支付结果==========>  " + resp.getType() + "  " + resp.errStr + ";code="
                + String.valueOf(resp.errCode) + "  线程Id " + Thread.currentThread().getId());

        // 5: 微信支付的返回类型
        if (resp.getType() == 5) {


            // Error code 0 is success. -1 gets a fixed message asking the user to check that
            // WeChat is installed and running, and other codes pass errStr through with their
            // code.
            if (resp.errCode == 0) {
                wxPaySuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                wxPayUserCancel();
            } else {
                String info = resp.errStr;
                if (resp.errCode == -1) {
                    wxPayError("请确认是否安装微信或微信是否正常运行", resp.errCode);
                } else {
                    wxPayError(info, resp.errCode);
                }
            }
        } else {

            // Non-payment responses go to onNotPay with the response type, not an error code, as
            // retCode.
            wxPayNotPay(resp.getType());
        }
        finish();
    }


	private void wxPayNotPay( int retCode ) {
		for ( IPayListener listener : PayManager.getInstance().getPayListenerList() ) {
			listener.onNotPay(retCode);
		}
	}
	

	private void wxPaySuccess() {
		for ( IPayListener listener : PayManager.getInstance().getPayListenerList() ) {
			listener.onPaySuccess();
		}
	}


	private void wxPayUserCancel() {
		for ( IPayListener listener : PayManager.getInstance().getPayListenerList() ) {
			listener.onPayCancel();
		}
	}

	
	private void wxPayError(String code ,int retCode) {
		for ( IPayListener listener : PayManager.getInstance().getPayListenerList() ) {
			listener.onPayError( code , retCode );
		}
	}
	
}
