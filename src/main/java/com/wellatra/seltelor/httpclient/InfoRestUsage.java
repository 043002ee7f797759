/*
 * Static helpers that each build a request object for one info endpoint and send it through the
 * inherited executeRequest with a GsonHttpResponseHandler. The handler is keyed by the caller's
 * taskId and tag. It parses the answer into the type given, which is either a class or a Type
 * supplied by a token class.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.BankInfo;
import com.wellatra.seltelor.entities.ExpressInfo;
import com.wellatra.seltelor.entities.LogisticsExpress;
import com.wellatra.seltelor.entities.LogisticsInfo;
import com.wellatra.seltelor.entities.Model.CategoryInfo;
import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.entities.ShopDecorationTemplateResponseObj;
import com.wellatra.seltelor.utils.Util;

public class InfoRestUsage extends BaseV2RestUsage {

    private static final String EXPRESS_LIST_RELATIVE_URL = "/express/expresslist";
    /**
     * 银行列表
     */
    private static final String BANK_LIST_RELATIVE_URL = "/info/bankList";
    /**
     * 物流信息
     */
    private static final String EXPRESS_INDEX_RELATIVE_URL = "/express/index";
    /**
     * 获取模板
     */
    private static final String DECORATE_LISTS_RELATIVE_URL = "/decorate/decorateLists";
    /**
     * 获取商品类别（包括通用商品类别）
     */
    private static final String CATEGORY_LISTS_RELATIVE_URL = "/info/getAllCategory";

    /**
     * 获取银行列表
     *
     * @param taskId
     * @param tag
     * @param mContext
     */
    public static void bankList(int taskId, String tag, Context mContext) {
        // BankInfo is sent with no fields set, so only the path and the answer type shape this
        // call.
        executeRequest(mContext, BANK_LIST_RELATIVE_URL, new BankInfo(),
                new GsonHttpResponseHandler(taskId, tag, new BankInfoResponseToken().getType(), false));
    }

    /**
     * @param taskId   接口标识
     * @param tag      接口标识
     * @param mContext
     */
    public static void expressList(int taskId, String tag, Context mContext) {
        // Loading is turned off through setShowLoading on the handler rather than through a
        // constructor flag as in the other methods.
        executeRequest(mContext, EXPRESS_LIST_RELATIVE_URL, new ExpressInfo(),
                new GsonHttpResponseHandler(taskId, tag, new ExpressInfoListToken().getType()).setShowLoading(false));
    }

    /**
     * 物流信息
     *
     * @param taskid
     * @param tag
     * @param mContext
     * @param post_id
     * @param express
     */
    public static void expressIndex(int taskid, String tag, Context mContext, String post_id, String express, String orderNo) {
        // post_id and express are copied into the request as given, without checks.
        LogisticsInfo logisticsInfo = new LogisticsInfo();
        logisticsInfo.setPostid(post_id);
        logisticsInfo.setExpress(express);
        // The order number is set only when it is not empty, so null or "" leaves the field at its
        // default.
        if (!Util.isEmpty(orderNo)) {
            logisticsInfo.setOrder_no(orderNo);
        }
        executeRequest(mContext, EXPRESS_INDEX_RELATIVE_URL, logisticsInfo,
                new GsonHttpResponseHandler(taskid, tag, LogisticsExpress.class, false));
    }

    /**
     * 获取模板列表
     *
     * @param taskid
     * @param tag
     * @param mContext
     */
    public static void decorateLists(int taskid, String tag, Context mContext) {
        // The three template methods send to the same path and differ only in mito_type: "7" here,
        // "6" in frontCoverMito and "5" in slideShowMito.
        ShopDecorationTemplate shopDecorationTemplate = new ShopDecorationTemplate();
        shopDecorationTemplate.setMito_type("7");
        executeRequest(mContext, DECORATE_LISTS_RELATIVE_URL, shopDecorationTemplate,
                new GsonHttpResponseHandler(taskid, tag, ShopDecorationTemplateResponseObj.class, false, false));
    }

    /**
     * 获取首页模版
     *
     * @param taskid
     * @param tag
     * @param mContext
     */
    public static void frontCoverMito(int taskid, String tag, Context mContext) {
        ShopDecorationTemplate shopDecorationTemplate = new ShopDecorationTemplate();
        shopDecorationTemplate.setMito_type("6");
        executeRequest(mContext, DECORATE_LISTS_RELATIVE_URL, shopDecorationTemplate,
                new GsonHttpResponseHandler(taskid, tag, ShopDecorationTemplateResponseObj.class, false, false));
    }

    /**
     * 获取轮播图模版以及海报
     *
     * @param taskid
     * @param tag
     * @param mContext
     */
    public static void slideShowMito(int taskid, String tag, Context mContext) {
        ShopDecorationTemplate shopDecorationTemplate = new ShopDecorationTemplate();
        shopDecorationTemplate.setMito_type("5");
        executeRequest(mContext, DECORATE_LISTS_RELATIVE_URL, shopDecorationTemplate,
                new GsonHttpResponseHandler(taskid, tag, ShopDecorationTemplateResponseObj.class, false, false));
    }

    /**
     * 获取商品类别（即包括常规商品类别信息，也包括全球购的商品类别信息）
     *
     * @param taskid
     * @param tag
     * @param mContext
     * @param isGlobalBuy 是否获取全球购的商品分类信息
     */
    public static void getAllCategoryList(int taskid, String tag, Context mContext, boolean isGlobalBuy, String pn) {
        // isGlobalBuy and pn are passed through unchanged, and the answer is parsed with the Type
        // from CategoryListToken.
        CategoryInfo categoryInfo = new CategoryInfo();
        categoryInfo.setGlobalBuy(isGlobalBuy);
        categoryInfo.setPn(pn);
        executeRequest(mContext, CATEGORY_LISTS_RELATIVE_URL, categoryInfo,
                new GsonHttpResponseHandler(taskid, tag, new CategoryListToken().getType(), false));
    }

}
