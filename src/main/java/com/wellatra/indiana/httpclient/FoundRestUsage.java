/*
 * Sends a paged goods search to /v2/goods/search after logging one statistics event chosen from
 * the arguments. The shorter searchGFProduct overload forwards to the longer one with a null page
 * size. The longer one first records the event, picked by whether a category id is given and
 * otherwise by the label. It then copies the arguments into a MarketProductParam and posts it with
 * a handler that parses the reply as ResponseObj.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.MarketProductParam;
import com.wellatra.indiana.entities.ResponseObj;
import com.wellatra.indiana.istatistics.IStatistics;

public class FoundRestUsage extends BaseV2RestUsage {

    private final static String V2_GOODS_SEARCH_RELATIVE_URL         = "/v2/goods/search";

    /**
     * This value is only reported to statistics; the request itself carries the page_size
     * argument, so the logged size and the sent size can differ.
     */
    public final static int PAGE_SIZE = 10;
    public static final String LABEL_GOODS_NEW = "1";//新上架
    public static final String LABEL_GOODS_SALES = "2";//销量
    public static final String LABEL_GOODS_COMMISSION = "3";//高佣金
    public static final String LABEL_GOODS_COLLECT = "4";//收藏

    public static void searchGFProduct(int requestCode, String tag, Context context, String second_category_id, String category_id, String categoryKey, String keyword, String storage_id, String label, String order_type, String aid, String page_num, String sceneType, String scenarios) {
        // Passes null for page_size, so the search param goes out with no page size set.
        searchGFProduct(requestCode, tag, context, second_category_id, category_id, categoryKey, keyword, storage_id, label, order_type, aid, page_num, null, sceneType, scenarios);
    }

    public static void searchGFProduct(int requestCode, String tag, Context context, String second_category_id, String category_id, String categoryKey, String keyword, String storage_id, String label, String order_type, String aid, String page_num, String page_size, String sceneType, String scenarios) {
        // A non-null category_id takes priority over the label: both category ids are logged as
        // subcategory views, and no sort event is logged. With no category, only labels "1" to "4"
        // log an event. Any other label, including null, logs nothing, but the search still runs.
        if (category_id!=null) {
            IStatistics.getInstance(context).page_subcategory(category_id, page_num, PAGE_SIZE + "",parseInt(label));
            IStatistics.getInstance(context).page_subcategory(second_category_id, page_num, PAGE_SIZE + "",parseInt(label));
        } else if (LABEL_GOODS_NEW.equals(label)) {
            IStatistics.getInstance(context).page_search_goods_order_newest(keyword, parseInt(page_num), PAGE_SIZE);
        } else if (LABEL_GOODS_SALES.equals(label)) {
            IStatistics.getInstance(context).page_search_goods_order_sales(keyword, parseInt(page_num), PAGE_SIZE);
        } else if(LABEL_GOODS_COLLECT.equals(label)) {
            IStatistics.getInstance(context).page_search_goods_order_collection(keyword, parseInt(page_num), PAGE_SIZE);
        } else if (LABEL_GOODS_COMMISSION.equals(label)) {
            IStatistics.getInstance(context).page_search_goods_order_commission(keyword, parseInt(page_num), PAGE_SIZE);
        }
        // second_category_id is used only for the statistics above; the request carries
        // category_id, with categoryKey as the classify id and sceneType as the page key.
        MarketProductParam param = new MarketProductParam();
        param.setShop_id(storage_id);
        param.setCategory_id(category_id);
        param.setClassify_id(categoryKey);
        param.setLabel(label);
        param.setOrder_type(order_type);
        param.setKeyword(keyword);
        param.setAid(aid);
        param.setPage_size(page_size);
        param.setPage_num(page_num);
        param.setPageKey(sceneType);
        param.setScenarios(scenarios);
        executeRequest(context, V2_GOODS_SEARCH_RELATIVE_URL, param, new GsonHttpResponseHandler(requestCode, tag, ResponseObj.class, false));
    }
}
