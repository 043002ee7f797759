/*
 * Posts shop-follower queries (total count, list, search and single detail) and a user's order
 * list. Each method hands the caller's object and CustomResponseHandler straight to the inherited
 * post. No request bodies are built here, so all filtering comes from the fields the caller set.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.GetOrderListObject;
import com.wellatra.seltelor.entities.GetShopUserObject;
import com.wellatra.seltelor.entities.GetShopUsersObject;
import com.wellatra.seltelor.entities.GetTotalShopUserObject;

public class ShopUserRestUsage extends BaseRestUsage {

	private static final String SHOP_USER_TOTAL_SHOP_USER_RELATIVE_URL = "/shopuser/totalshopuser";
	private static final String SHOP_USER_LIST_RELATIVE_URL = "/shopuser/getshopuser";
	private static final String SHOP_USER_DETAIL_RELATIVE_URL = "/shopuser/getshopuserone";
	private static final String SHOP_USER_ORDER_LIST_RELATIVE_URL_LAST = "/orders/userLists";

	public static void order_list(Context context, GetOrderListObject oto,
			CustomResponseHandler resp) {
		post(context, SHOP_USER_ORDER_LIST_RELATIVE_URL_LAST, oto, resp);
	}

	// 获取总粉丝数
	public static void total_shop_user(Context context,
			GetTotalShopUserObject gsuo, CustomResponseHandler resp) {
		post(context, SHOP_USER_TOTAL_SHOP_USER_RELATIVE_URL, gsuo, resp);
	}

	// 获取粉丝列表
	public static void list(Context context, GetShopUsersObject gsuo,
			CustomResponseHandler resp) {
		post(context, SHOP_USER_LIST_RELATIVE_URL, gsuo, resp);
	}

	public static void search(Context context, GetShopUsersObject gsuo,
			CustomResponseHandler resp) {
		// search and list post the same object type to the same path; a search differs only in
		// which fields the caller fills.
		post(context, SHOP_USER_LIST_RELATIVE_URL, gsuo, resp);
	}

	// 获取某个粉丝详细
	public static void detail(Context context, GetShopUserObject gsuo,
			CustomResponseHandler resp) {
		post(context, SHOP_USER_DETAIL_RELATIVE_URL, gsuo, resp);
	}

}
