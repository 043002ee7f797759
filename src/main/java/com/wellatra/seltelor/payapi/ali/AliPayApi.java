/*
 * Starts an Alipay payment on a background thread and turns the outcome into calls on every
 * listener held by PayManager. pay creates the result handler once, stores the activity, and runs
 * PayTaskRunnable on a new thread with the order string. The handler sorts its messages by flag: a
 * result flag carries the raw result string, which PayResult parses, and a send-error flag reports
 * a failure. Each outcome is broadcast through one of three private helpers.
 */
package com.wellatra.seltelor.payapi.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellatra.seltelor.payapi.IPayListener;
import com.wellatra.seltelor.payapi.PayManager;
import com.wellatra.seltelor.utils.LogUtil;

public class AliPayApi {

    private static AliPayApi aliPayApi;

    /**
     * Message codes the handler switches on: 1 for a returned result, 2 for a failure to start the
     * payment.
     */
    private static final int SDK_PAY_RESULT_FLAG = 1;
    private static final int SDK_PAY_SEND_ERROR_FLAG = 2;

    private Activity mContext;

    /**
     * Created on the first pay call and kept afterwards. A Handler built with no arguments binds
     * to the Looper of the thread that creates it. The first call must therefore come from a
     * thread with a Looper, such as the main thread, and results are later handled on that thread.
     */
    PayResultHandler handler;

    private AliPayApi() {
    }

    /**
     * Double-checked creation of the single instance, so the static field is written once.
     */
    public static AliPayApi getInstance() {
        if (aliPayApi == null) {
            synchronized (AliPayApi.class) {
                if (aliPayApi == null) {
                    aliPayApi = new AliPayApi();
                }

            }
        }
        return aliPayApi;
    }


    /**
     * info is the order string to pay; it is handed to the payment task.
     */
    public void pay(Activity context,String info) {
        if (handler == null) {
            handler = new PayResultHandler();
        }
        this.mContext = context;
        // The payment runs on a new thread, so pay returns at once instead of blocking the caller.
        PayTaskRunnable payTaskRunnable = new PayTaskRunnable(AliPayApi.this, info);
        Thread payThread = new Thread(payTaskRunnable);
        payThread.start();
    }

    private void aliPaySuccess() {
        for (IPayListener listener : PayManager.getInstance().getPayListenerList()) {
            listener.onPaySuccess();
        }
    }


    private void aliPayUserCancel() {
        for (IPayListener listener : PayManager.getInstance().getPayListenerList()) {
            listener.onPayCancel();
        }
    }


    private void aliPayError(String code, int retCode) {
        for (IPayListener listener : PayManager.getInstance().getPayListenerList()) {
            listener.onPayError(code, retCode);
        }
    }

    class PayResultHandler extends Handler {
        private PayResultHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_RESULT_FLAG:

                    String resultStr = (String) msg.obj;
                    LogUtil.v("支付宝支付结果Str ========== " + resultStr);
                    // A field missing from the raw string comes back null. TextUtils.equals then
                    // matches none of the codes below, so such a result lands in the failure
                    // branch with memo as its text.
                    PayResult payResult = new PayResult(resultStr);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    String memo = payResult.getMemo();
                    // After logging: 8000 (still being confirmed) goes to onPayError with code
                    // 8000, not to onPaySuccess. Any unrecognised status goes to onPayError with
                    // memo and code -100.
                    LogUtil.v("支付宝支付结果 ========== ", resultStatus + " == resultInfo == " + resultInfo + " == memo == " + memo);
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        aliPaySuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 支付结果确认中
                        aliPayError("支付结果确认中", 8000);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户中途取消
                        aliPayUserCancel();
                    } else {
                        // 其它值判断为支付失败
                        aliPayError(memo, -100);
                    }
                    break;
                case SDK_PAY_SEND_ERROR_FLAG:
                    // A failure to start the payment is reported with code -100, the same code as
                    // an unrecognised status.
                    aliPayError("发起支付异常", -100);
                    break;
                default:
                    break;
            }
        }

    }
}
