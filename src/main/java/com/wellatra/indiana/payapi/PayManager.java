package com.wellatra.indiana.payapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.wellatra.indiana.entities.PayOrder;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Holds listeners for payment outcomes and sends the WeChat payment request.
 */
public class PayManager {
    private static PayManager payManager = null;
    private ArrayList<IPayListener> payListenerList;

    public static PayManager getInstance() {
        if (payManager == null) {
            payManager = new PayManager();
        }
        return payManager;
    }

    private PayManager() {
        payListenerList = new ArrayList<IPayListener>();
    }

    /**
     * Registering a listener twice has no effect, so each is notified once per result.
     */
    public void register(IPayListener listener) {
        if (!payListenerList.contains(listener)) {
            payListenerList.add(listener);
        }
    }

    /**
     * Unregistering a listener that was never registered is ignored.
     */
    public void unRegister(IPayListener listener) {
        if (payListenerList.contains(listener)) {
            payListenerList.remove(listener);
        }
    }

    /**
     * Returns the live list itself; changing it during a for-each over it throws
     * ConcurrentModificationException.
     */
    public ArrayList<IPayListener> getPayListenerList() {
        return payListenerList;
    }

    /**
     * Sends the WeChat app-pay request whose parameters the order's payinfo holds as JSON. The
     * result comes back through WXPayEntryActivity; a request that cannot be built or sent is
     * reported to the listeners as an error.
     */
    public static void genPayReq(IWXAPI api, Context context, PayOrder payOrder) {
        boolean sent = false;
        try {
            // optString turns missing keys into empty strings, so only invalid or null payinfo, or
            // a failed send, reaches the error path.
            JSONObject info = new JSONObject(payOrder.getPayinfo());
            PayReq req = new PayReq();
            req.appId = info.optString("appid");
            req.partnerId = info.optString("partnerid");
            req.prepayId = info.optString("prepayid");
            req.packageValue = info.optString("package");
            req.nonceStr = info.optString("noncestr");
            req.timeStamp = info.optString("timestamp");
            req.sign = info.optString("sign");
            // Registers with the app id taken from the order before sending.
            api.registerApp(req.appId);
            sent = api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A false return from sendReq and any exception both report retCode -100 to every
        // listener.
        if (!sent) {
            for (IPayListener listener : getInstance().getPayListenerList()) {
                listener.onPayError("发起支付异常", -100);
            }
        }
    }
}
