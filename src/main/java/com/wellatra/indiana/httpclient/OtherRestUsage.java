/*
 * Static request helpers for several front-page and info endpoints, each tying one relative path
 * constant to one call on an inherited helper. Two styles coexist. front_page and articleDetail
 * pass a caller-built parameter object and a caller-owned handler to post. The other methods build
 * their own parameter object and a GsonHttpResponseHandler keyed by requestCode and tag, then hand
 * both to executeRequest, so their results reach the caller through that requestCode and tag. No
 * state is kept between calls.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.CommissionShareParam;
import com.wellatra.indiana.entities.GetArticleDetailObject;
import com.wellatra.indiana.entities.GetFrontPageObject;
import com.wellatra.indiana.entities.resp.BonusNoticeResp;
import com.wellatra.indiana.entities.resp.SpreadHomepageResp;
import com.wellatra.indiana.entities.resp.StatisticsResp;

public class OtherRestUsage extends BaseV2RestUsage {

    private static final String FRONT_PAGE_INDEX_RELATIVE_URL = "/frontpage/index";
    private static final String INFO_GET_BONUS_NOTICE_RELATIVE_URL = "/info/getbonusnotice";
    /**
     * index uses this v3 path while front_page uses the unversioned one above, so despite similar
     * names the two methods hit different endpoints.
     */
    private static final String INFO_V3_PAGE_INDEX_RELATIVE_URL = "/v3/frontpage/index";
    private static final String INFO_ARTICLE_DETAIL = "/info/articleDetail";
    private static final String INFO_V4_TODAY_EARN_TASK_RELATIVE_URL = "/frontpage/activeMoney";
    private static final String INFO_V4_TAKE_COMMISSION_TASK_RELATIVE_URL = "/mengdianApp/getSpecialShareInfo";
    private static final String HOMEPAGE_RELATIVE_URL = "/spread/homepage";

    public static void homepage(int requestCode, String tag, Context ctx) {
        BaseEntities params = new BaseEntities();
        // Response is parsed as SpreadHomepageResp; the trailing false appears in every handler
        // here except acceptTask's, which omits it.
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<SpreadHomepageResp>(requestCode, tag, SpreadHomepageResp.class, false);
        executeRequest(ctx, HOMEPAGE_RELATIVE_URL, params, handler);
    }

    public static void front_page(Context ctx, GetFrontPageObject params, IJsonHttpResponseHandler respHandler) {
        post(ctx, FRONT_PAGE_INDEX_RELATIVE_URL, params, respHandler);
    }

    public static void articleDetail(Context ctx, GetArticleDetailObject params, IJsonHttpResponseHandler respHandler) {
        post(ctx, INFO_ARTICLE_DETAIL, params, respHandler);
    }

    /**
     * 拉取返佣以及最近授权的产品列表
     * */
    public static void index(int requestCode, String tag, Context ctx) {
        // No request fields are set; the endpoint is called with a bare BaseEntities.
        BaseEntities params = new BaseEntities();
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<StatisticsResp>(requestCode, tag, StatisticsResp.class, false);
        executeRequest(ctx, INFO_V3_PAGE_INDEX_RELATIVE_URL, params, handler);
    }

    /**
     * 获取返佣排行榜数据
     * */
    public static void getBonusNotice(int requestCode, String tag, Context ctx) {
        BaseEntities params = new BaseEntities();
        // 无参数
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<BonusNoticeResp>(requestCode, tag, BonusNoticeResp.class, false);
        executeRequest(ctx, INFO_GET_BONUS_NOTICE_RELATIVE_URL, params, handler);
    }

    /**
     * 接取特别推荐任务
     * */
    public static void acceptTask(int requestCode, String tag, Context ctx, String sid) {
        // The one request in this class that carries caller input: sid is copied into a
        // CommissionShareParam.
        CommissionShareParam params = new CommissionShareParam();
        params.setSid(sid);
        // The target type is a runtime Type from a CommissionShareInfoType instance rather than a
        // Class literal, and this handler is built without the trailing false argument.
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<>(requestCode, tag, new CommissionShareInfoType().getType());
        executeRequest(ctx, INFO_V4_TAKE_COMMISSION_TASK_RELATIVE_URL, params, handler);
    }


    public static void requestTodayEarn(int requestCode, String tag, Context ctx) {
        BaseEntities params = new BaseEntities();
        // 无参数
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<>(requestCode, tag, new TodayEarnType().getType(), false);
        executeRequest(ctx, INFO_V4_TODAY_EARN_TASK_RELATIVE_URL, params, handler);
    }


}
