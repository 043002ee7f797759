/*
 * Builds statistics request URLs from key-value maps and sends each one through the inherited REST
 * client's get. Every per-event method fills a HashMap with its event fields and passes it to
 * generate (StatType vdapp) or generate2 (StatType vdad). Both add app info and the current user's
 * shop id, sort the keys and join them onto the configured statistics base URL; async then issues
 * the request. getMdAppUrl is a separate path: it merges device and location fields from
 * getMdAppBasicInfo with the caller's map and URL-encodes every value under StatType mxdapp.
 */
package com.wellatra.seltelor.istatistics;

import android.content.Context;
import android.util.Log;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.YjSellerRestClient;
import com.wellatra.seltelor.utils.ChannelUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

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

public class IStatisticsBase extends YjSellerRestClient {

    public static String generateAppInfoValue(Context context) {
        StringBuilder builder = new StringBuilder().append(Util.getVersionName(context)).append("@")
                .append(Util.getSystemType()).append("@").append(Util.getAndroid_RELEASE()).append("@");
        String phoneModel = Util.getPhoneModel();
        String encodedModel = "";
        try {
            encodedModel = URLEncoder.encode(phoneModel, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return builder.append(encodedModel).toString();
    }

    /**
     * 分享邀请合作伙伴
     * @param _context
     * @param channel 分享渠道
     * @param pop_id	POP店铺ID或社区ID
     */
    public void invitePartnerShare(Context _context, String channel, String pop_id){
        // All three fields are put even when null, and generate writes a null value as the text
        // "null". channel and pop_id are not encoded.
        Map<String, String> urlMap = new HashMap<String, String>();
        urlMap.put("subtype", "partnerInvite");
        urlMap.put("channel", channel);
        urlMap.put("pop_id", pop_id);
        async(generate(_context, urlMap));
    }

    /**
     * 商品处理 通用统计
     * @param _context
     * @param action			动作
     * @param action_detail	动作细节
     * @param source			广告来源
     * @param source_detail	广告来源细节
     * @param wp_goods_id		WP商品id
     * @param gid				广告id
     */
    public void goods_handle_base(Context _context, String action, String action_detail, String source, String source_detail, String wp_goods_id,String gid){
        // Only non-empty arguments become keys, so an omitted field is absent from the URL rather
        // than sent empty. Some keys are renamed (action_detail becomes actionDetail, wp_goods_id
        // becomes wp_goodsid), and no value is encoded. Sending through generate2 tags the event
        // StatType=vdad instead of vdapp.
        Map<String, String> urlMap = new HashMap<String, String>();
        if(!Util.isEmpty(action)) {
            urlMap.put("action", action);
        }
        if(!Util.isEmpty(action_detail)) {
            urlMap.put("actionDetail", action_detail);
        }
        if(!Util.isEmpty(source)){
            urlMap.put("source",source);
        }
        if(!Util.isEmpty(source_detail)){
            urlMap.put("sourceDetail",source_detail);
        }
        if(!Util.isEmpty(wp_goods_id)){
            urlMap.put("wp_goodsid",wp_goods_id);
        }
        if(!Util.isEmpty(gid)){
            urlMap.put("gid",gid);
        }

        async(generate2(_context, urlMap));
    }

    /**
     * 店铺分享通用统计
     */
    public void shopShareBase(Context _context, String action_detail,String subtype){
        // Same optional-key pattern as goods_handle_base, but sent through generate, so
        // StatType=vdapp.
        Map<String, String> urlMap = new HashMap<String, String>();
        if(!Util.isEmpty(action_detail)) {
            urlMap.put("actionDetail",action_detail);
        }
        if(!Util.isEmpty(subtype)){
            urlMap.put("subtype",subtype);
        }
        async(generate(_context, urlMap));
    }

    //////////////////////////////以下是pageshow 传送的基本参数///////////////////////////////////////

    /**
     * 店铺列表	pageshow=wangpu
     * @param _context
     * @param page_no			 int
     * @param page_size		int
     * @param order_store		 int	排序
     */
    public void page_shop_base(Context _context, int page_no, int page_size, int order_store){
        Map<String, String> urlMap = new HashMap<String, String>();
        // The int arguments are turned into decimal text; pageshow=wangpu marks which list page
        // was shown.
        urlMap.put("order_store",String.valueOf(order_store));
        urlMap.put("page_no",String.valueOf(page_no));
        urlMap.put("page_size",String.valueOf(page_size));
        urlMap.put("pageshow","wangpu");
        async(generate(_context, urlMap));
    }

    /**
     * 推荐商品列表	pageshow=recommend
     * @param _context
     * @param page_no			 int
     * @param page_size		int
     */
    public void page_recommend_base(Context _context, int page_no, int page_size){
        Map<String, String> urlMap = new HashMap<String, String>();
        urlMap.put("page_no",String.valueOf(page_no));
        urlMap.put("page_size",String.valueOf(page_size));
        urlMap.put("pageshow","recommend");
        async(generate(_context, urlMap));
    }

    /**
     * 搜索商品
     * @param _context
     * @param keywords			关键词
     * @param page_no			当前页
     * @param page_size		每页个数
     * @param order			排序
     */
    public void page_search_goods_order_base(Context _context, String keywords, int page_no, int page_size, int order){
        Map<String, String> urlMap = new HashMap<String, String>();
        try {
            // The keyword is encoded only when non-empty. If encoding throws, the raw keyword is
            // kept, and a null keyword reaches the URL as the text "null".
            if (!TextUtils.isEmpty(keywords)){
                keywords = URLEncoder.encode(keywords, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlMap.put("keywords", keywords);
        urlMap.put("type_search", "product");
        urlMap.put("order",String.valueOf(order));
        urlMap.put("page_no",String.valueOf(page_no));
        urlMap.put("page_size",String.valueOf(page_size));
        urlMap.put("pageshow","productsearch");
        async(generate(_context, urlMap));
    }

    /**
     * 搜索店铺
     * @param _context
     * @param keywords			关键词
     * @param page_no			当前页
     * @param page_size		每页个数
     * @param order_store		排序
     */
    public void page_search_shop_order_base(Context _context, String keywords, int page_no, int page_size, int order_store){
        Map<String, String> urlMap = new HashMap<String, String>();
        try {
            // Same steps as the goods search, but with type_search=store, the order_store key and
            // pageshow=storesearch.
            if (!TextUtils.isEmpty(keywords)){
                keywords = URLEncoder.encode(keywords, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlMap.put("keywords", keywords);
        urlMap.put("type_search", "store");
        urlMap.put("order_store",String.valueOf(order_store));
        urlMap.put("page_no",String.valueOf(page_no));
        urlMap.put("page_size",String.valueOf(page_size));
        urlMap.put("pageshow","storesearch");
        async(generate(_context, urlMap));
    }

    /**
     * 分类列表(一级)	pageshow=cat_1
     * @param _context
     * @param cat_ids			当前分类id
     * @param page_no			当前页
     * @param page_size		每页个数
     */
    public void page_category_base(Context _context, String cat_ids, String page_no, String page_size){
        Map<String, String> urlMap = new HashMap<String, String>();
        urlMap.put("cat_ids", cat_ids);
        // Level and order are fixed here (cat_level 1, order 0), while the second-level variant
        // takes order as an argument.
        urlMap.put("cat_level", "1");
        urlMap.put("order", "0");
        // page_no is already a String, so String.valueOf returns it unchanged, or "null" when it
        // is null.
        urlMap.put("page_no", String.valueOf(page_no));
        urlMap.put("page_size", String.valueOf(page_size));
        urlMap.put("pageshow", "cat_1");
        async(generate(_context, urlMap));
    }

    /**
     * 分类列表(二级)	pageshow=cat_2
     * @param _context
     * @param cat_ids			当前分类id
     * @param page_no			当前页
     * @param page_size		每页个数
     * @param order			排序
     */
    public void page_sub_category_base(Context _context, String cat_ids,String page_no, String page_size, int order){
        Map<String, String> urlMap = new HashMap<String, String>();
        urlMap.put("cat_ids", cat_ids);
        urlMap.put("cat_level", "2");
        urlMap.put("order", String.valueOf(order));
        urlMap.put("page_no", String.valueOf(page_no));
        urlMap.put("page_size", String.valueOf(page_size));
        urlMap.put("pageshow", "cat_2");
        async(generate(_context, urlMap));
    }

    /**
     * 商品详情	pageshow=detail
     * @param _context
     * @param wp_goodsid	商品id
     * @param srcPageShow	来源pageshow
     */
    public void page_goods_detail_base(Context _context,String wp_goodsid,String srcPageShow){
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("wp_goodsid",wp_goodsid);
        urlMap.put("type_product","wangpu");
        urlMap.put("pageshow","detail");
        // srcpageshow records the pageshow value of the page the user came from.
        urlMap.put("srcpageshow",srcPageShow);
        async(generate(_context,urlMap));
    }

    /**
     * 预览	pageshow=preview
     * @param _context
     * @param id
     * @param wp_goodsid			商品id
     * @param type_product		商品类型
     * @param vid				商户id
     * @param srcPageShow		来源pageshow
     */
    public void page_goods_preview_base(Context _context,String id,String wp_goodsid,String type_product,String vid,String srcPageShow){
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("id",id);
        // Only wp_goodsid is optional; the other fields are always put, even when null. Any vid
        // given here is overwritten in generate when the user has a shop id.
        if(!Util.isEmpty(wp_goodsid)){
            urlMap.put("wp_goodsid",wp_goodsid);
        }
        urlMap.put("type_product", type_product);
        urlMap.put("vid",vid);
        urlMap.put("pageshow","preview");
        urlMap.put("srcpageshow",srcPageShow);
        async(generate(_context,urlMap));
    }

    /**
     * 业务经理 pageshow=wpshop
     * @param _context
     * @param aid				AID
     * @param order			排序
     * @param page_no			当前页
     * @param page_size		每页个数
     */
    public void page_shop_business_base(Context _context,String aid ,int order,int page_no,int page_size){
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("aid",aid);
        urlMap.put("order",String.valueOf(order));
        urlMap.put("page_no",String.valueOf(page_no));
        urlMap.put("page_size",String.valueOf(page_size));
        urlMap.put("pageshow","wpshop");
        async(generate(_context, urlMap));
    }


    /**
     * 店铺管理	pageshow=vdshop
     * @param _context
     * @param vid				商户id
     * @param order			排序
     * @param page_no			当前页
     * @param page_size		每页个数
     */
    public void page_shop_manager_base(Context _context,String vid ,int order,int page_no,int page_size){
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("vid",vid);
        urlMap.put("order",String.valueOf(order));
        urlMap.put("page_no",String.valueOf(page_no));
        urlMap.put("page_size",String.valueOf(page_size));
        urlMap.put("pageshow","vdshop");
        async(generate(_context, urlMap));
    }


    /**
     * 点击发现—内部banner 通用统计
     * @param _context
     * @param subtype
     * @param materialID
     * @param title
     * @param linkType
     * @param productId
     * @param shopId
     */
    public void discover_banner_statics(Context _context, String subtype, String materialID, String title,String linkType,String productId,String shopId){
        Map<String,String> urlMap = new HashMap<String, String>();
        if(!Util.isEmpty(subtype)){
            urlMap.put("subtype", subtype);
        }
        // title is the only value encoded here; urlEncode turns a null or empty title into an
        // empty string.
        urlMap.put("materialID", materialID);
        urlMap.put("title", urlEncode(title));
        urlMap.put("link_type",linkType);
        urlMap.put("product_id",productId);
        urlMap.put("shop_id",shopId);
        // generate runs twice on the same map, once for the log line and once for the request.
        // Each run re-puts appinfo and vid, so the keys are overwritten, not duplicated.
        Log.e("StatDebug","discover_banner_statics="+generate(_context, urlMap));
        async(generate(_context, urlMap));
    }


    /**
     * 专题页跳转商品详情的统计
     * @param _context
     */
    public void discover_banner_internal_statics(Context _context, String wp_goodsid){
        Map<String,String> urlMap = new HashMap<String, String>();
        // Same fields as page_goods_detail_base, with srcpageshow fixed to TopicPage.
        urlMap.put("pageshow", "detail");
        urlMap.put("srcpageshow","TopicPage");
        urlMap.put("type_product","wangpu");
        urlMap.put("wp_goodsid",wp_goodsid);
        Log.e("StatDebug", "discover_banner_internal_statics=" + generate(_context, urlMap));
        async(generate(_context, urlMap));
    }

    /**
     * 拼装统计链接
     */
    public String generate(Context _context,Map<String, String> map) {

        // Changes the caller's map. appinfo is always added, and vid is set from the user's
        // shop_id when it is non-empty, replacing any vid the caller put. Keys are sorted in
        // natural String order and values are appended as they are, so callers must encode them
        // first. Example: {subtype=partnerInvite, channel=wx, pop_id=7} gives
        // base?StatType=vdapp&appinfo=…&channel=wx&pop_id=7&subtype=partnerInvite, plus &vid=…
        // when a shop id exists.
        map.put("appinfo", generateAppInfoValue(_context));
        // Requires GlobalHolder to hold a user, since getUser() is dereferenced directly.
        if (!Util.isEmpty(GlobalHolder.getHolder().getUser().shop_id)) {
            map.put("vid", GlobalHolder.getHolder().getUser().shop_id);
        }
        Set<String> keys = map.keySet();
        List<String> keysList = new ArrayList<String>(keys);
        Collections.sort(keysList);
        StringBuilder sb = new StringBuilder();
        sb.append(MdSellerApplication.getInstance().getConfig().getI_statistic_url());

        sb.append("?StatType=vdapp&");

        for (int i = 0; i < keysList.size(); i++) {
            String key = keysList.get(i);
            sb.append(key).append("=").append(map.get(key)).append("&");
        }
        // Drops the trailing &; there is always one because the StatType prefix itself ends with
        // &.
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    /**
     * Same steps as generate, except the prefix is StatType=vdad; goods_handle_base is the caller
     * in this class.
     */
    public String generate2(Context _context,Map<String, String> map) {

        map.put("appinfo", generateAppInfoValue(_context));
        if (!Util.isEmpty(GlobalHolder.getHolder().getUser().shop_id)) {
            map.put("vid", GlobalHolder.getHolder().getUser().shop_id);
        }
        Set<String> keys = map.keySet();
        List<String> keysList = new ArrayList<String>(keys);
        Collections.sort(keysList);
        StringBuilder sb = new StringBuilder();
        sb.append(MdSellerApplication.getInstance().getConfig().getI_statistic_url());

        sb.append("?StatType=vdad&");

        for (int i = 0; i < keysList.size(); i++) {
            String key = keysList.get(i);
            sb.append(key).append("=").append(map.get(key)).append("&");
        }
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }


    /**
     * Returns the UTF-8 URL-encoded content, or an empty string for null or empty input or when
     * encoding throws, so the result is never null.
     */
    public static String urlEncode(String content){
        String encodeContent = "";
        try {
            if (!Util.isEmpty(content)) {
                encodeContent = URLEncoder.encode(content, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (encodeContent == null) {
            encodeContent = "";
        }
        return encodeContent;
    }

    public static String getStatType() {
        return String.format("?StatType=%s&", "mxdapp");
    }


    /**
     * Builds a fresh map on each call, so wmtimestamp is the current time in milliseconds at that
     * moment. The coordinates come from the application's tude array, index 0 as latitude and
     * index 1 as longitude.
     */
    public static Map<String, String> getMdAppBasicInfo(Context _context) {


        Map<String, String> basicInfoMap = new HashMap<String, String>();
        basicInfoMap.put("wmplatform", "android");
        basicInfoMap.put("wmappmarket", ChannelUtil.getChannel());
        basicInfoMap.put("wmappversion", Util.getVersionName(_context));
        basicInfoMap.put("wmplatformversion", Util.getAndroid_RELEASE());
        basicInfoMap.put("wmimei",Util.getIMEI(_context));
        basicInfoMap.put("wmmodel", urlEncode(Util.getPhoneModel()));
        basicInfoMap.put("wmtimestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        basicInfoMap.put("wmServiceUUID", MdSellerApplication.getInstance().getServiceUUID());
        basicInfoMap.put("wmlatitude", String.valueOf(MdSellerApplication.getInstance().tude[0]));
        basicInfoMap.put("wmlongitude", String.valueOf(MdSellerApplication.getInstance().tude[1]));
        return basicInfoMap;
    }

    /**
     * TreeMap keeps the keys sorted. The putAll order lets the caller's entries override
     * same-named basic fields, and a non-empty user wid then overrides both. Each value passes
     * through String.valueOf and urlEncode, so a null value is sent as the text "null". Unlike
     * generate, this adds no appinfo or vid.
     */
    public String getMdAppUrl(Context _context, Map<String, String> map) {
        TreeMap<String, String> prams = new TreeMap<String, String>();
        prams.putAll(getMdAppBasicInfo(_context));
        prams.putAll(map);
        if (!Util.isEmpty(GlobalHolder.getHolder().getUser().wid)) {
            prams.put("wid", GlobalHolder.getHolder().getUser().wid);
        }
        StringBuilder sb = new StringBuilder();

        sb.append(MdSellerApplication.getInstance().getConfig().getI_statistic_url());

        sb.append(getStatType());
        Set<String> ketSet = prams.keySet();
        for (String key : ketSet) {
            sb.append(key);
            sb.append("=");
            sb.append(urlEncode(String.valueOf(prams.get(key))));
            sb.append("&");
        }
        // Removes the trailing & left by the last pair, or the one from the StatType prefix if the
        // map is empty.
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    /**
     * Passes the URL to the inherited get with a null second argument. Any exception thrown by
     * that call is printed and dropped, so a statistics failure never reaches the caller.
     */
    public void async(String url) {
        try {
            get(url, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
