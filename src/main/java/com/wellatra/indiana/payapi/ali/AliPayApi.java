/*
 * Runs one Alipay payment per pay call. The library's PayTask is looked up and invoked by
 * reflection on a new thread, and the raw result string is posted back to the main looper.
 * handleResult pulls resultStatus out of it with field and tells every PayManager listener of
 * success, cancel or error. A null result, from a failed lookup or a thrown call, becomes an
 * error.
 */
package com.wellatra.indiana.payapi.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wellatra.indiana.payapi.IPayListener;
import com.wellatra.indiana.payapi.PayManager;
import com.wellatra.indiana.utils.L;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts an Alipay payment on a background thread through the Alipay client library and reports
 * the result through PayManager listeners. Without that library the payment cannot be sent and
 * is reported as an error.
 */
public class AliPayApi {

    private static AliPayApi aliPayApi;

    /**
     * Bound to the main looper, so handleResult and all listeners run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AliPayApi() {
    }

    /**
     * Lazily creates the single instance; the lock is taken only while it is still null.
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

    public void pay(final Activity context, final String info) {
        // Each call starts its own thread; two quick calls run two payments in parallel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    // If the class, constructor or method is missing, or the call throws, result
                    // stays null.
                    Class<?> payTask = Class.forName("com.alipay.sdk.app.PayTask");
                    Object task = payTask.getConstructor(Activity.class).newInstance(context);
                    // The second argument passed to pay is true.
                    result = (String) payTask.getMethod("pay", String.class, boolean.class).invoke(task, info, true);
                } catch (Exception e) {
                    L.e("AliPayApi: " + e);
                }
                final String resultStr = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(resultStr);
                    }
                });
            }
        }).start();
    }

    /**
     * Takes the text between braces after key=: for "resultStatus={6001};memo={x}", key
     * resultStatus gives "6001"; an absent key gives "". The key is used as a regex unescaped.
     */
    private static String field(String result, String key) {
        Matcher matcher = Pattern.compile(key + "=\\{([^}]*)\\}").matcher(result);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * resultStatus 9000 is success, 6001 cancel, 8000 still being confirmed; anything else
     * failed.
     */
    private void handleResult(String result) {
        // A null result means the call never produced a string; it is reported as an error with
        // code -100.
        if (result == null) {
            aliPayError("发起支付异常", -100);
            return;
        }
        L.v("支付宝支付结果Str ========== " + result);
        String resultStatus = field(result, "resultStatus");
        if (TextUtils.equals(resultStatus, "9000")) {
            for (IPayListener listener : PayManager.getInstance().getPayListenerList()) {
                listener.onPaySuccess();
            }
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 8000 is reported through onPayError with retCode 8000, not as success.
            aliPayError("支付结果确认中", 8000);
        } else if (TextUtils.equals(resultStatus, "6001")) {
            for (IPayListener listener : PayManager.getInstance().getPayListenerList()) {
                listener.onPayCancel();
            }
        } else {
            // Any other status uses the memo text as the error message, or "" when no memo is
            // present.
            aliPayError(field(result, "memo"), -100);
        }
    }

    private void aliPayError(String code, int retCode) {
        for (IPayListener listener : PayManager.getInstance().getPayListenerList()) {
            listener.onPayError(code, retCode);
        }
    }
}
