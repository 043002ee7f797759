/*
 * Fetches automatic withdrawal data: a paged bills list, and daily orders for a caller-built
 * request. Both post through executeRequest and decode their replies with generic types from token
 * classes. Results are routed back by what and catch_id.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.BasePageReq;
import com.wellatra.seltelor.entities.DailyBillsReq;

public class AutoWithdrawRestUsage extends BaseV2RestUsage {
    private static final String FETCH_WITHDRAW_DAILY_LIST = "/prettyStoreApp/withdrawalsOrderList";
    private static final String FETCH_WITHDRAW_LIST = "/prettyStoreApp/withdrawalsBillsList";

    //获取账单列表
    public static void getWithDrawList(int what, String catch_id,
                                       Context context, int requestPage) {
        BasePageReq request = new BasePageReq();
        // The page number is sent as a string, so requestPage 2 becomes "2". No range check is
        // made.
        request.setPageNumber(requestPage + "");

        executeRequest(context, FETCH_WITHDRAW_LIST, request,
                new GsonHttpResponseHandler(what, catch_id, new XPictureInfoListToken3().getType(), false));
    }

    //获取自动结算每日订单
    public static void getDailyAutoBills(int what, String catch_id,
                                         Context context, DailyBillsReq request) {
        // The caller-built DailyBillsReq is posted unchanged.
        executeRequest(context, FETCH_WITHDRAW_DAILY_LIST, request,
                new GsonHttpResponseHandler(what, catch_id, new GatheringRecordInfoToken().getType(), false));
    }
}
