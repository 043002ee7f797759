/*
 * Builds org.json request bodies for the product type, list, in-storage and put-away endpoints and
 * sends them through the inherited execute, with a loopj JsonHttpResponseHandler supplied by the
 * caller. Each method adds a key only when isEmpty rejects its argument, so an omitted filter is
 * absent from the JSON rather than sent as a blank value. All values go in as strings, page
 * numbers included. The class extends BaseRestUsage, not the V2 base used by the neighbouring
 * classes, so it relies on that base's execute.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductRestUsage extends BaseRestUsage {

    private static final String PRODUCT_INSTORAGE_RELATIVE_URL = "/product/instorage";
    private static final String PRODUCT_TYPE_RELATIVE_URL = "/product/type";
    private static final String PRODUCT_LIST_RELATIVE_URL = "/product/list";
    private static final String PRODUCT_PUTAWAY_RELATIVE_URL = "/product/putaway";

    public static void type(Context context, String pageNo, String pageSize, com.loopj.android.http.JsonHttpResponseHandler handler) {
        JSONObject json = new JSONObject();
        try {
            // For example, pageNo "2" with a pageSize that isEmpty treats as empty yields the body
            // {"pageno":"2"} alone.
            if (!isEmpty(pageNo)) {
                json.put("pageno", pageNo);
            }
            if (!isEmpty(pageSize)) {
                json.put("pagesize", pageSize);
            }
        } catch (JSONException e) {
            // execute runs after the catch, so any keys added before an exception are still sent.
            e.printStackTrace();
        }

        execute(context, PRODUCT_TYPE_RELATIVE_URL, json, handler);

    }

    public static void list(Context context, String queryKeywords, String catId, String pageNo, String pageSize, String orderField, String sort, com.loopj.android.http.JsonHttpResponseHandler handler) {
        JSONObject json = new JSONObject();
        try {
            // camelCase arguments map to snake_case wire keys, for example catId becomes cat_id;
            // renaming a key here changes what the server receives.
            if (!isEmpty(queryKeywords)) {
                json.put("query_keywords", queryKeywords);
            }
            if (!isEmpty(catId)) {
                json.put("cat_id", catId);
            }
            if (!isEmpty(pageNo)) {
                json.put("pageno", pageNo);
            }
            if (!isEmpty(pageSize)) {
                json.put("pagesize", pageSize);
            }
            if (!isEmpty(orderField)) {
                json.put("order_field", orderField);
            }
            if (!isEmpty(sort)) {
                json.put("sort", sort);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        execute(context, PRODUCT_LIST_RELATIVE_URL, json, handler);
    }

    public static void instorage(Context context, String wpGoodsId, String wid, String storageStatus, String approveStatus, com.loopj.android.http.JsonHttpResponseHandler handler) {
        JSONObject json = new JSONObject();
        try {
            if (!isEmpty(wpGoodsId)) {
                json.put("wp_goods_id", wpGoodsId);
            }
            if (!isEmpty(wid)) {
                // The wid argument is sent under the key w_id, not wid.
                json.put("w_id", wid);
            }
            if (!isEmpty(storageStatus)) {
                json.put("storage_status", storageStatus);
            }
            if (!isEmpty(approveStatus)) {
                json.put("approve_status", approveStatus);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        execute(context, PRODUCT_INSTORAGE_RELATIVE_URL, json, handler);

    }

    /**
     * Shares wp_goods_id, w_id and approve_status with instorage, but sends shelves_type instead
     * of storage_status.
     */
    public static void putaway(Context context, String wpGoodsId, String wid, String approveStatus, String shelvesType, com.loopj.android.http.JsonHttpResponseHandler handler) {
        JSONObject json = new JSONObject();
        try {
            if (!isEmpty(wpGoodsId)) {
                json.put("wp_goods_id", wpGoodsId);
            }
            if (!isEmpty(wid)) {
                json.put("w_id", wid);
            }
            if (!isEmpty(approveStatus)) {
                json.put("approve_status", approveStatus);
            }
            if (!isEmpty(shelvesType)) {
                json.put("shelves_type", shelvesType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        execute(context, PRODUCT_PUTAWAY_RELATIVE_URL, json, handler);
    }
}
