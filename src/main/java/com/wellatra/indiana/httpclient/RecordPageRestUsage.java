/*
 * Four queries for periods, participation and prize records, all sent to the same
 * "duobao/indexAdapter" name through BaseV3RestUsage's executeRequest. The caller builds the
 * request object, and each method only chooses the response class for its
 * GsonSoaHttpResponseHandler, keyed by requestCode and tag. Because the path is shared, the
 * request object's type and contents are all that tell the calls apart when they are sent.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.GetDBNumRequest;
import com.wellatra.indiana.entities.GetDBPrizeRecordRequest;
import com.wellatra.indiana.entities.GetDBPrizeRecordResponse;
import com.wellatra.indiana.entities.GetJoinDetailRequest;
import com.wellatra.indiana.entities.JoinDetailResponse;
import com.wellatra.indiana.entities.PeriodsDetailResponse;
import com.wellatra.indiana.entities.PeriodsResponse;
import com.wellatra.indiana.entities.SelectPeriodsRequest;

public class RecordPageRestUsage extends BaseV3RestUsage{




    /**
     * 夺宝_夺宝期数列表_我的参与
     * @param ctx
     * @param requestCode
     * @param tag
     * @param requestObject
     */
    public static void getJoinDetailRequest(Context ctx, int requestCode, String tag, GetJoinDetailRequest requestObject) {
        GsonSoaHttpResponseHandler handler = new GsonSoaHttpResponseHandler<JoinDetailResponse>(requestCode, tag, JoinDetailResponse.class, false);
        // The request object is passed through unchanged; the response is parsed as
        // JoinDetailResponse.
        executeRequest(ctx, "duobao/indexAdapter", requestObject, handler);
    }

    /**
     * 夺宝_夺宝期数列表_中奖记录
     * @param ctx
     * @param requestCode
     * @param tag
     * @param requestObject
     */
    public static void getDBPrizeRecordRequest(Context ctx, int requestCode, String tag, GetDBPrizeRecordRequest requestObject) {
        GsonSoaHttpResponseHandler handler = new GsonSoaHttpResponseHandler<GetDBPrizeRecordResponse>(requestCode, tag, GetDBPrizeRecordResponse.class, false);
        executeRequest(ctx, "duobao/indexAdapter", requestObject, handler);
    }

    /**
     * 夺宝——支持小数处理
     */
    public static void getDBNumRequest(Context ctx, int requestCode, String tag, GetDBNumRequest requestObject) {
        // Parses into PeriodsResponse, a different class from the PeriodsDetailResponse that
        // selectPeriodsRequest expects.
        GsonSoaHttpResponseHandler handler = new GsonSoaHttpResponseHandler<PeriodsResponse>(requestCode, tag, PeriodsResponse.class, false);
        executeRequest(ctx, "duobao/indexAdapter", requestObject, handler);
    }


    /**
     * 选择期数
     * */
    public static void selectPeriodsRequest(Context ctx, int requestCode, String tag, SelectPeriodsRequest requestObject){
        GsonSoaHttpResponseHandler handler = new GsonSoaHttpResponseHandler<PeriodsDetailResponse>(requestCode, tag, PeriodsDetailResponse.class, false);
        executeRequest(ctx, "duobao/indexAdapter", requestObject, handler);
    }









}
