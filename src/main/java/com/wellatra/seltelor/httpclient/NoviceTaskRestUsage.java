/*
 * Posts a share link for the novice task to GET_SHOUTU_SHARE_URL through the V2 REST base,
 * together with the current user's shop id, and parses the reply as ShouTuShareResultObj.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.ShouTuShareObj;
import com.wellatra.seltelor.entities.ShouTuShareResultObj;
import com.wellatra.seltelor.holders.GlobalHolder;

public class NoviceTaskRestUsage extends BaseV2RestUsage{
    /**
     * 任务链接URL
     */
    private static final String GET_SHOUTU_SHARE_URL = "/novicetask/andiscipleshare";

    /**
     * 提交收徒任务的分享链接
     */
    public static void postShoutuShareUrl(Context context, int resultId, String identification, String shareUrl){
        ShouTuShareObj param = new ShouTuShareObj();
        // shop_id is read from GlobalHolder's user at call time, so a user must already be held
        // when this is called.
        param.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        param.setShare_url(shareUrl);
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler(resultId, identification, ShouTuShareResultObj.class, false);
        executeRequest(context, GET_SHOUTU_SHARE_URL, param, handler);
    }
}
