/*
 * Cashier endpoint calls that set an amount, submit a scanned code, read a payment status and
 * check a trade limit. Each builds a BaseRequest whose parameterInput holds the call's fields and
 * wraps the reply type in a GsonHttpResponseHandler tagged with requestCode and taskId. Each is
 * then sent through BaseV2RestUsage's signed asynchronous POST, which adds the user's token.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.TradeLimitReq;
import com.wellatra.seltelor.entities.resp.OfflineReceiptResp;
import com.wellatra.seltelor.holders.GlobalHolder;

import java.util.HashMap;
import java.util.Map;

public class CashierReceiptRestUsage extends BaseV2RestUsage {


    private static final String OFFLINE_RECEIPT_SET_MONEY = "/prettyStoreApp/cashier/setAmount";
    private static final String OFFLINE_RECEIPE_POST_SCAN = "/prettyStoreApp/cashier/scan";
    private static final String OFFLINE_RECEIPT_FETCH_STATUS = "/prettyStoreApp/cashier/payStatus";
    private static final String CHECK_LIMIT = "/prettyStoreApp/cashier/tradeLimit";


    public static void getUrlWithMoney(int requestCode, String taskId, Context ctx, String money) {

        BaseRequest baseRequest = new BaseRequest();

        Map<String, String> params = new HashMap<String, String>();
        // money must parse as a number: null throws, and other text throws NumberFormatException.
        // "0" or "0.00" sends no pay_amount, while "12.5" is sent as the original string.
        if (Double.parseDouble(money) != 0) {
            params.put("pay_amount", money);
        }
        baseRequest.setParameterInput(params);
        CustomResponseHandler handler = new GsonHttpResponseHandler(requestCode, taskId, OfflineReceiptResp.class);
        executeRequest(ctx, OFFLINE_RECEIPT_SET_MONEY, baseRequest, handler);
    }


    public static void postScan(int requestCode, String taskId, Context ctx, String qrUrl, String money) {

        BaseRequest baseRequest = new BaseRequest();
        Map<String, String> params = new HashMap<String, String>();

        // Concatenating with "" turns a null money into the text "null" rather than failing.
        params.put("pay_amount", money + "");
        params.put("qrcode", qrUrl);
        baseRequest.setParameterInput(params);

        CustomResponseHandler handler = new GsonHttpResponseHandler(requestCode, taskId, OfflineReceiptResp.class, false);

        executeRequest(ctx, OFFLINE_RECEIPE_POST_SCAN, baseRequest, handler);
    }

    public static void fetchReceiptStatus(int requestCode, String taskId, Context ctx, String payNumber) {

        BaseRequest baseRequest = new BaseRequest();
        Map<String, String> params = new HashMap<String, String>();

        // The payment number is the only field sent; the user and shop come from the common token
        // step.
        params.put("payment_no", payNumber);
        baseRequest.setParameterInput(params);

        CustomResponseHandler handler = new GsonHttpResponseHandler(requestCode, taskId, OfflineReceiptResp.class, false);

        executeRequest(ctx, OFFLINE_RECEIPT_FETCH_STATUS, baseRequest, handler);
    }

    public static void checkLimit(int requestCode, String taskID, Context ctx, String money) {

        TradeLimitReq limitReq = new TradeLimitReq();
        // Needs a signed-in user, because wid is read straight from GlobalHolder's user.
        limitReq.setWid(GlobalHolder.getHolder().getUser().wid);
        limitReq.setBalance(money);

        BaseRequest baseRequest = new BaseRequest();
        // The TradeLimitReq object itself becomes parameterInput instead of a map.
        baseRequest.setParameterInput(limitReq);

        CustomResponseHandler handler = new GsonHttpResponseHandler(requestCode, taskID, BaseObject.class, false);
        executeRequest(ctx, CHECK_LIMIT, baseRequest, handler);

    }

}
