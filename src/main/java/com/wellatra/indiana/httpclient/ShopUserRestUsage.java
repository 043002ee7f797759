/*
 * Thin wrappers that post caller-built request objects about shop customers and their orders
 * through BaseRestUsage's post, each with a caller-supplied loopj JsonHttpResponseHandler. No
 * method alters its arguments; each only fixes the relative path. Some paths are shared. list and
 * search both post a GetShopUsersObject to /shopuser/getshopuser. order_list and listOrders both
 * post to /orders/userLists. Each pair therefore differs only in the parameter class or in what
 * the caller fills in.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.GetOrderListObject;
import com.wellatra.indiana.entities.GetShopUserObject;
import com.wellatra.indiana.entities.GetShopUsersObject;
import com.wellatra.indiana.entities.GetTotalShopUserObject;
import com.wellatra.indiana.entities.GetUserOrdersObject;

public class ShopUserRestUsage extends BaseRestUsage {

    private static final String SHOP_USER_LIST_RELATIVE_URL = "/shopuser/getshopuser";
    private static final String SHOP_USER_TOTAL_SHOP_USER_RELATIVE_URL = "/shopuser/totalshopuser";
    private static final String SHOP_USER_ORDER_LIST_RELATIVE_URL = "/orders/userLists";
    /**
     * Holds the same string as SHOP_USER_ORDER_LIST_RELATIVE_URL, so both order methods hit one
     * endpoint.
     */
    private static final String SHOP_USER_ORDER_LIST_RELATIVE_URL_LAST = "/orders/userLists";
    private static final String SHOP_USER_DETAIL_RELATIVE_URL = "/shopuser/getshopuserone";

    public static void order_list(Context ctx, GetOrderListObject params, com.loopj.android.http.JsonHttpResponseHandler respHandler) {
        post(ctx, SHOP_USER_ORDER_LIST_RELATIVE_URL, params, respHandler);
    }

    public static void total_shop_user(Context ctx, GetTotalShopUserObject params, com.loopj.android.http.JsonHttpResponseHandler respHandler) {
        post(ctx, SHOP_USER_TOTAL_SHOP_USER_RELATIVE_URL, params, respHandler);
    }

    public static void listOrders(Context ctx, GetUserOrdersObject params, com.loopj.android.http.JsonHttpResponseHandler respHandler) {
        post(ctx, SHOP_USER_ORDER_LIST_RELATIVE_URL_LAST, params, respHandler);
    }

    public static void list(Context ctx, GetShopUsersObject params, com.loopj.android.http.JsonHttpResponseHandler respHandler) {
        post(ctx, SHOP_USER_LIST_RELATIVE_URL, params, respHandler);
    }

    /**
     * Identical to list; any search filter has to be set on the GetShopUsersObject by the caller.
     */
    public static void search(Context ctx, GetShopUsersObject params, com.loopj.android.http.JsonHttpResponseHandler respHandler) {
        post(ctx, SHOP_USER_LIST_RELATIVE_URL, params, respHandler);
    }

    /*
     客户详情请求类
      */
    public static void detail(Context ctx, GetShopUserObject params, com.loopj.android.http.JsonHttpResponseHandler respHandler) {
        post(ctx, SHOP_USER_DETAIL_RELATIVE_URL, params, respHandler);
    }
}
