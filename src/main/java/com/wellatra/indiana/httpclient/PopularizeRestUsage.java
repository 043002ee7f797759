/*
 * Two requests without parameters: getActivity reads a PopGetActivityResp and getMasterNumber
 * reads a MasterNum. Each sends an empty BaseEntities through executeRequest with a handler keyed
 * by requestCode and tag.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.MasterNum;
import com.wellatra.indiana.entities.resp.PopGetActivityResp;

public class PopularizeRestUsage extends BaseV2RestUsage {

    private static final String POP_RECEIVE_RELATIVE_URL = "/coupon/getactivityforapp";
    private static final String POP_MASTER_NUMBER_URL = "/popularize/getmasternumber";
    /**
     * No handler is passed in, so results reach the caller only through requestCode and tag.
     */
    public static void getActivity(int requestCode, String tag, Context ctx) {
        BaseEntities params = new BaseEntities();
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<PopGetActivityResp>(requestCode, tag, PopGetActivityResp.class, false);
        executeRequest(ctx, POP_RECEIVE_RELATIVE_URL, params, handler);
    }
    public static void getMasterNumber(int requestCode, String tag, Context ctx) {
        BaseEntities params = new BaseEntities();
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<MasterNum>(requestCode, tag, MasterNum.class, false);
        executeRequest(ctx, POP_MASTER_NUMBER_URL, params, handler);
    }
}
