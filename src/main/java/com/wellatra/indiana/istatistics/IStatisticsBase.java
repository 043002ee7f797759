/*
 * Builds GET statistics URLs from event parameters and sends them in the background, and posts
 * SpreadAction records as JSON. Each page or action method fills a parameter map and passes it to
 * generate (StatType vdapp) or generate2 (StatType vdad). Those add device info and the signed-in
 * user's shop id, sort the keys and join them onto the configured statistics URL, then async fires
 * the request. getMdAppUrl is a separate builder that URL-encodes every value itself. async_post
 * stores an action in PostStasticsSimpleDB before posting it, and PostCallback deletes it only
 * after a successful response, so failed posts stay stored.
 */
package com.wellatra.indiana.istatistics;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.database.PostStasticsSimpleDB;
import com.wellatra.indiana.entities.Model.SpreadAction;
import com.wellatra.indiana.httpclient.YjSellerRestClient;
import com.wellatra.indiana.utils.ChannelUtil;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

/**
 * Inherits get, get_normal and postRelativeUrl from YjSellerRestClient; every send method here
 * ends in one of them.
 */
public class IStatisticsBase extends YjSellerRestClient {

    /**
     * channel and pop_id are put even when empty, and generate appends them unencoded, so callers
     * must pass URL-safe text.
     */
    public void invitePartnerShare(Context mContext, String channel, String pop_id) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("subtype", "partnerInvite");
        param.put("channel", channel);
        param.put("pop_id", pop_id);
        async(generate(mContext, param));
    }

    /**
     * Returns "" instead of null when the input is empty or encoding throws; for example "a b"
     * becomes "a+b", since URLEncoder encodes a space as '+'.
     */
    public static String urlEncode(String s) {
        String str = "";
        try {
            if (!Util.isEmpty(s)) {
                str = URLEncoder.encode(s, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == str) {
            str = "";
        }
        return str;
    }

    /**
     * Unlike the page methods, this one drops each empty argument instead of sending it, and it
     * sends through generate2, so the request carries StatType=vdad rather than vdapp.
     */
    public void goods_handle_base(Context mContext, String action, String actionDetail, String source, String source_detail, String wp_goodsid, String gid) {
        Map<String, String> param = new HashMap<String, String>();
        if (!Util.isEmpty(action)) {
            param.put("action", action);
        }
        if (!Util.isEmpty(actionDetail)) {
            param.put("actionDetail", actionDetail);
        }
        if (!Util.isEmpty(source)) {
            param.put("source", source);
        }
        if (!Util.isEmpty(source_detail)) {
            param.put("sourceDetail", source_detail);
        }
        if (!Util.isEmpty(wp_goodsid)) {
            param.put("wp_goodsid", wp_goodsid);
        }
        if (!Util.isEmpty(gid)) {
            param.put("gid", gid);
        }
        async(generate2(mContext, param));
    }

    /**
     * Formats the configured stat type into a query prefix; for a configured value "vdapp" it
     * returns "?StatType=vdapp&", and the trailing '&' lets getMdAppUrl append pairs directly.
     */
    public static String getStatType() {
        String temp_statType = "?StatType=%s&";
        return String.format(temp_statType, IndApplication.getInstance().getConfig().getStatType());
    }

    /**
     * Yields version@systemType@release@model, with only the model URL-encoded; if encoding fails,
     * the model part is left empty and the string still ends with '@'.
     */
    public static String generateAppInfoValue(Context mContext) {
        String contentValue = "";
        StringBuilder sb = new StringBuilder();
        sb.append(Util.getVersionName(mContext)).append("@");
        sb.append(Util.getSystemType()).append("@");
        sb.append(Util.getAndroid_RELEASE()).append("@");

        try {
            contentValue = URLEncoder.encode(Util.getPhoneModel(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sb.append(contentValue);
        return sb.toString();
    }

    /**
     * Either argument is left out of the request when empty; the event is still sent with only
     * appinfo and vid.
     */
    public void shopShareBase(Context mContext, String actionDetail, String subType) {
        Map<String, String> param = new HashMap<String, String>();
        if (!Util.isEmpty(actionDetail)) {
            param.put("actionDetail", actionDetail);
        }
        if (!Util.isEmpty(subType)) {
            param.put("subtype", subType);
        }
        async(generate(mContext, param));
    }

    /**
     * 数据统计-进入店铺
     */
    public void page_shop_base(Context mContext, int pageNo, int pageSize, int order_store) {
        Map<String, String> param = new HashMap<String, String>();
        // This page sends its sort order under order_store, not order as the other list pages do.
        param.put("order_store", String.valueOf(order_store));
        param.put("page_no", String.valueOf(pageNo));
        param.put("page_size", String.valueOf(pageSize));
        param.put("pageshow", "wangpu");
        async(generate(mContext, param));
    }

    /**
     * 数据统计 - 推荐模块
     */
    public void page_recommend_base(Context mContext, int pageNo, int pageSize) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("page_no", String.valueOf(pageNo));
        param.put("page_size", String.valueOf(pageSize));
        param.put("pageshow", "recommend");
        async(generate(mContext, param));
    }

    /**
     * 数据统计 - 搜索商品
     */
    public void page_search_goods_order_base(Context mContext, String keywords, int page_no, int page_size, int order) {
        Map<String, String> param = new HashMap<String, String>();
        try {
            // Keywords are encoded here because generate appends values as they are; an empty
            // keyword is sent unencoded as it stands.
            if (!TextUtils.isEmpty(keywords)) {
                keywords = URLEncoder.encode(keywords, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        param.put("keywords", keywords);
        param.put("type_search", "product");
        param.put("order", String.valueOf(order));
        param.put("page_no", String.valueOf(page_no));
        param.put("page_size", String.valueOf(page_size));
        param.put("pageshow", "productsearch");
        async(generate(mContext, param));
    }


    /**
     * 搜索店铺
     */
    public void page_search_shop_order_base(Context mContext, String keywords, int page_no, int page_size, int order) {
        Map<String, String> param = new HashMap<String, String>();
        try {
            if (!TextUtils.isEmpty(keywords)) {
                keywords = URLEncoder.encode(keywords, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        param.put("keywords", keywords);
        param.put("type_search", "store");
        param.put("order_store", String.valueOf(order));
        param.put("page_no", String.valueOf(page_no));
        param.put("page_size", String.valueOf(page_size));
        param.put("pageshow", "storesearch");
        async(generate(mContext, param));
    }


    /**
     * 数据统计 - 一级类目页
     */
    public void page_category_base(Context mContext, String cat_ids, String pageNo, String pageSize) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("cat_ids", cat_ids);
        param.put("cat_level", "1");
        param.put("order", "0");
        // pageNo and pageSize are already Strings, so String.valueOf passes them through, and a
        // null becomes the text "null".
        param.put("page_no", String.valueOf(pageNo));
        param.put("page_size", String.valueOf(pageSize));
        param.put("pageshow", "cat_1");
        async(generate(mContext, param));
    }

    /**
     * 数据统计 - 二级类目页
     */
    public void page_sub_category_base(Context mContext, String cat_ids, String pageNo, String pageSize, int order) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("cat_ids", cat_ids);
        param.put("cat_level", "2");
        param.put("order", String.valueOf(order));
        param.put("page_no", String.valueOf(pageNo));
        param.put("page_size", String.valueOf(pageSize));
        param.put("pageshow", "cat_2");
        async(generate(mContext, param));
    }

    /**
     * 数据统计 - 商品详情
     */
    public void page_goods_detail_base(Context mContext, String wp_goodsid, String srcPageShow) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("wp_goodsid", wp_goodsid);
        param.put("type_product", "wangpu");
        param.put("pageshow", "detail");
        param.put("srcpageshow", srcPageShow);
        async(generate(mContext, param));
    }

    /**
     * 数据统计 - 上传商品预览
     */
    public void page_goods_preview_base(Context mContext, String id, String wp_goodsid, String type_product, String vid, String srcPageShow) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("id", id);
        if (!Util.isEmpty(wp_goodsid)) {
            param.put("wp_goodsid", wp_goodsid);
        }
        param.put("type_product", type_product);
        // If the signed-in user has a shop_id, generate overwrites this vid with it.
        param.put("vid", vid);
        param.put("pageshow", "preview");
        param.put("srcpageshow", srcPageShow);
        async(generate(mContext, param));
    }

    /**
     * 数据统计 - 我的分销商品
     */
    public void page_shop_business_base(Context mContext, String aid, int order, int pageNo, int pageSize) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("aid", aid);
        param.put("order", String.valueOf(order));
        param.put("page_no", String.valueOf(pageNo));
        param.put("page_size", String.valueOf(pageSize));
        param.put("pageshow", "wpshop");
        async(generate(mContext, param));
    }

    /**
     * 数据统计 - 我的上架商品
     */
    public void page_shop_manager_base(Context mContext, String vid, int order, int pageNo, int pageSize) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("vid", vid);
        param.put("order", String.valueOf(order));
        param.put("page_no", String.valueOf(pageNo));
        param.put("page_size", String.valueOf(pageSize));
        param.put("pageshow", "vdshop");
        async(generate(mContext, param));
    }

    /**
     * 自定义话题点击统计
     */
    public void discover_banner_statics(Context mContext, String subType, String materialID, String title, String linkType, String product_id, String shop_id) {
        Map<String, String> param = new HashMap<String, String>();
        if (!Util.isEmpty(subType)) {
            param.put("subtype", subType);
        }
        param.put("materialID", materialID);
        // Only the title is encoded, because it is free text; the other values go into the URL
        // unchanged.
        param.put("title", urlEncode(title));
        param.put("link_type", linkType);
        param.put("product_id", product_id);
        param.put("shop_id", shop_id);
        // generate runs twice here, once for the log and once for the request; both calls rewrite
        // the same appinfo and vid keys, so the two URLs match unless the timing-free inputs
        // change between them.
        Log.e("Robin", "discover_banner_statics=" + generate(mContext, param));
        async(generate(mContext, param));
    }

    /**
     * 自定义话题内跳转统计
     */
    public void discover_banner_internal_statics(Context mContext, String wp_goodsid) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("pageshow", "detail");
        param.put("srcpageshow", "TopicPage");
        param.put("type_product", "wangpu");
        param.put("wp_goodsid", wp_goodsid);
        Log.e("Robin", "discover_banner_internal_statics=" + generate(mContext, param));
        async(generate(mContext, param));
    }

    /**
     * Gathers device, app, identity and location fields under wm-prefixed keys; the timestamp is
     * taken fresh on each call in epoch milliseconds.
     */
    public static Map<String, String> getMdAppBasicInfo(Context mContext) {
        Map<String, String> basicInfo = new HashMap<String, String>();
        basicInfo.put("wmplatform", "android");
        basicInfo.put("wmappmarket", ChannelUtil.getChannel(mContext));
        basicInfo.put("wmappversion", Util.getVersionName(mContext));
        basicInfo.put("wmplatformversion", Util.getAndroid_RELEASE());
        basicInfo.put("wmimei", Util.getIMEI(mContext));
        basicInfo.put("wmmodel", urlEncode(Util.getPhoneModel()));
        basicInfo.put("wmtimestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        basicInfo.put("wmServiceUUID", IndApplication.getInstance().getServiceUUID());
        // tude holds latitude at index 0 and longitude at index 1, as the two keys read them.
        basicInfo.put("wmlatitude", String.valueOf(IndApplication.getInstance().tude[0]));
        basicInfo.put("wmlongitude", String.valueOf(IndApplication.getInstance().tude[1]));
        return basicInfo;
    }

    /**
     * Merges basic info, then extraInfo, into a TreeMap so keys come out in sorted order; a key in
     * extraInfo replaces the basic value with the same key.
     */
    public String getMdAppUrl(Context mContext, Map<String, String> extraInfo) {
        TreeMap<String, String> tm = new TreeMap<String, String>();
        Map<String, String> basicInfo = getMdAppBasicInfo(mContext);
        tm.putAll(basicInfo);
        tm.putAll(extraInfo);

        // wid is added last, so it overrides any wid that extraInfo supplied.
        if (!Util.isEmpty(GlobalHolder.getHolder().getUser().wid)) {
            tm.put("wid", GlobalHolder.getHolder().getUser().wid);
        }

        StringBuilder url = new StringBuilder();
        url.append(IndApplication.getInstance().getConfig().getI_statistic_url()).append(getStatType());
        // Each value is URL-encoded here, unlike in generate; String.valueOf turns a null value
        // into "null" before encoding.
        for (String key : tm.keySet()) {
            url.append(key).append("=").append(urlEncode(String.valueOf(tm.get(key)))).append("&");
        }
        // Drops the final '&'; the map always holds the basic keys, so the removed character is a
        // separator and never part of the prefix.
        url.deleteCharAt(url.length() - 1);

        return url.toString();
    }

    /**
     * Mutates the caller's map, which therefore must be modifiable; for {page_no=1, page_size=20,
     * pageshow=recommend} it yields
     * url?StatType=vdapp&appinfo=…&page_no=1&page_size=20&pageshow=recommend&vid=… after sorting.
     */
    public String generate(Context mContext, Map<String, String> param) {
        param.put("appinfo", generateAppInfoValue(mContext));
        // Adds the user's shop id as vid when present, replacing any vid the caller put.
        if (!Util.isEmpty(GlobalHolder.getHolder().getUser().shop_id)) {
            param.put("vid", GlobalHolder.getHolder().getUser().shop_id);
        }
        Set<String> keySet = param.keySet();
        List<String> keyList = new ArrayList<String>(keySet);
        // Sorting gives a fixed key order, so the same event always produces the same URL.
        Collections.sort(keyList);

        StringBuilder sb = new StringBuilder();
        sb.append(IndApplication.getInstance().getConfig().getI_statistic_url());
        sb.append("?StatType=vdapp&");
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            // Values are appended raw, so any encoding must be done by the caller before the value
            // reaches the map.
            sb.append(key).append("=").append(param.get(key)).append("&");
        }
        // appinfo is always present, so there is always a trailing '&' to remove.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Same steps as generate, but tagged StatType=vdad; goods_handle_base is its caller here.
     */
    public String generate2(Context mContext, Map<String, String> param) {
        param.put("appinfo", generateAppInfoValue(mContext));
        if (!Util.isEmpty(GlobalHolder.getHolder().getUser().shop_id)) {
            param.put("vid", GlobalHolder.getHolder().getUser().shop_id);
        }
        Set<String> keySet = param.keySet();
        List<String> keyList = new ArrayList<String>(keySet);
        Collections.sort(keyList);

        StringBuilder sb = new StringBuilder();
        sb.append(IndApplication.getInstance().getConfig().getI_statistic_url());
        sb.append("?StatType=vdad&");
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            sb.append(key).append("=").append(param.get(key)).append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * The response is not examined: an empty environment string selects plain get, and any other
     * value selects get_normal with a GetCallback whose handlers do nothing. Exceptions are
     * printed and swallowed.
     */
    public void async(String path) {
        try {
            if (IndApplication.getInstance().getConfig().getEnvironment().equals("")) {
                get(path);
            } else {
                get_normal(path, new GetCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The action is saved to PostStasticsSimpleDB before sending, so it survives if the request
     * fails or this method throws after that point.
     */
    public void async_post(Context mContext, SpreadAction spreadAction) {
        final String path = IndApplication.getInstance().getConfig().getPush_statistic_url();
        String json = new Gson().toJson(spreadAction);
        StringEntity entity;
        L.psd("async_post url:" + path + " params:" + json);
        try {
            PostStasticsSimpleDB.setActions(mContext, spreadAction.getAction());
            entity = new StringEntity(json);
            // path is the configured push statistics URL, handed to postRelativeUrl together with
            // the Gson JSON body.
            postRelativeUrl(mContext, path, entity, new PostCallback(mContext, spreadAction));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Response handler passed to get_normal.
     */
    private class GetCallback extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    }

    /**
     * Holds the context and the action so that a successful post can remove the stored copy; on
     * failure the record is kept.
     */
    private class PostCallback extends TextHttpResponseHandler {
        SpreadAction spreadAction;
        Context mContext;

        public PostCallback(Context mContext, SpreadAction spreadAction) {
            this.mContext = mContext;
            this.spreadAction = spreadAction;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Deletes by the action value that async_post stored, which pairs each successful post
            // with its own saved entry.
            PostStasticsSimpleDB.deleteActions(mContext, spreadAction.getAction());
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }

        @Override
        public void onFinish() {
        }
    }
}
