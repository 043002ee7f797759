package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.Model.OfflineReceiptReq;
import com.wellatra.seltelor.entities.NoticeResp;
import com.wellatra.seltelor.entities.TradeLimitReq;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.entities.resp.OfflineReceiptResp;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.Util;

/**
 * Static helpers for the offline receipt endpoints: setting an amount, submitting a scanned code,
 * fetching the payment status, and the trade limit and its notice. Each wraps its request object
 * in a BaseRequest through setParameterInput, except fetchNotice, which sends an empty
 * BaseRequest. Each then sends it through executeRequest with a GsonHttpResponseHandler keyed by
 * taskId and tag. The three receipt calls use the fixed scene id "OfflineSellerScanApp", while
 * checkLimit takes the scene id from the caller.
 */
public class OfflineReceiptRestUsage extends BaseV2RestUsage {
    /**
     * 获取收款码URL
     */
    private static final String OFFLINE_RECEIPT_SET_MONEY = "/prettyStoreApp/setAmount";
    /**
     * 提交扫描结果
     */
    private static final String OFFLINE_RECEIPE_POST_SCAN = "/prettyStoreApp/scan";
    /**
     * 查询支付结果
     */
    private static final String OFFLINE_RECEIPT_FETCH_STATUS = "/prettyStoreApp/payStatus";

    /**
     * Path for the limit notice, which fetchNotice requests with no parameters.
     */
    private static final String NOTICE_LIMITE="/prettyStoreApp/noticeRaiseLimit";

    /**
     * Path for the trade limit check made by checkLimit.
     */
    private static final String CHECK_LIMIT="/prettyStoreApp/tradeLimit";
    /**
     * 生成相应钱数的二维码
     *
     * @param taskId
     * @param tag
     * @param mContext
     * @param value
     */
    public static void getUrlWithMoney(int taskId, String tag, Context mContext, String value) {

        OfflineReceiptReq offlineReceiptReq = new OfflineReceiptReq();
        // wid comes from the signed-in user, so GlobalHolder must hold a user; the amount string
        // is sent as given, with no format check.
        offlineReceiptReq.setWid(GlobalHolder.getHolder().getUser().wid);
        offlineReceiptReq.setPay_amount(value);
        offlineReceiptReq.setSceneId("OfflineSellerScanApp");
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setParameterInput(offlineReceiptReq);
        executeRequest(mContext, OFFLINE_RECEIPT_SET_MONEY, baseRequest,
                new GsonHttpResponseHandler(taskId, tag, OfflineReceiptResp.class, false));
    }

    /**
     * 提交扫描结果
     *
     * @param taskId
     * @param tag
     * @param mContext
     * @param value    扫描到的二维码内容
     * @param payMoney 本次订单的价格
     */
    public static void postScan(int taskId, String tag, Context mContext, String value, String payMoney) {
        OfflineReceiptReq rct2 = new OfflineReceiptReq();
        // No wid is set here, unlike in getUrlWithMoney, and the scanned code and amount are sent
        // as given.
        rct2.setSceneId("OfflineSellerScanApp");
        rct2.setQrcode(value);
        rct2.setPay_amount(payMoney);
        BaseRequest request2 = new BaseRequest();
        request2.setParameterInput(rct2);
        executeRequest(mContext, OFFLINE_RECEIPE_POST_SCAN, request2,
                new GsonHttpResponseHandler(
                        taskId, tag, OfflineReceiptResp.class, false));
    }

    /**
     * 查询响应结果
     *
     * @param taskId
     * @param tag
     * @param mContext
     * @param no       收款交易号
     */
    public static void fetchReceiptStatus(final int taskId, String tag, Context mContext, String no) {
        OfflineReceiptReq rct3 = new OfflineReceiptReq();
        rct3.setSceneId("OfflineSellerScanApp");
        // Only the scene id and the payment number identify the payment being queried.
        rct3.setPayment_no(no);
        BaseRequest request3 = new BaseRequest();
        request3.setParameterInput(rct3);
        executeRequest(mContext, OFFLINE_RECEIPT_FETCH_STATUS, request3,
                new GsonHttpResponseHandler(
                        taskId, tag, OfflineReceiptResp.class, false));
    }


    public static void fetchNotice(int taskId, String tag, Context mContext) {

        // An empty BaseRequest with no parameter input set.
        executeRequest(mContext,NOTICE_LIMITE,new BaseRequest(),
                new GsonHttpResponseHandler(
                        taskId, tag, NoticeResp.class, false));
    }

    public static void checkLimit(int taskId, String tag, Context mContext,String balance,String sceneId){
        TradeLimitReq rct = new TradeLimitReq();

        rct.setWid(GlobalHolder.getHolder().getUser().wid);
        // balance is set only when it is not empty, so null or "" leaves the field at its default.
        if (!Util.isEmpty(balance)) {
            rct.setBalance(balance);
        }
        rct.setSceneId(sceneId);
        BaseRequest request = new BaseRequest();
        request.setParameterInput(rct);
        executeRequest(mContext, CHECK_LIMIT, request,
                new GsonHttpResponseHandler(
                        taskId, tag, AuthInfoResp.class, false).setErrorClazz(AuthInfoResp.class));
    }
}
