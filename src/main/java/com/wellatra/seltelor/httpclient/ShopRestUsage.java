/*
 * Reads and edits shop data: the detail of the user's own shop, another shop or a friend's shop,
 * shop notices, edits of template, decoration and location, and shop search. Two styles sit side
 * by side. The older overloads post a caller-built object with a CustomResponseHandler. The newer
 * ones build the body themselves and pass a GsonHttpResponseHandler to executeRequest. The
 * template and decoration edits both funnel into edit(int, String, Context, Shop), so that
 * overload is the one place where the edit path and String reply are chosen for Shop bodies.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.google.gson.Gson;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.ShopPersonalDesc;
import com.wellatra.seltelor.entities.ShopDecorationInfo;
import com.wellatra.seltelor.entities.ShopDetailObject;
import com.wellatra.seltelor.entities.ShopEditObject;
import com.wellatra.seltelor.entities.ShopSearch;
import com.wellatra.seltelor.entities.resp.ShopSearchResp;
import com.wellatra.seltelor.holders.GlobalHolder;

public class ShopRestUsage extends BaseV2RestUsage {

	private static final String V2_SHOP_EDIT_RELATIVE_URL = "/v2/shop/edit";
	private static final String SHOP_DETAIL_RELATIVE_URL = "/shop/detail";
	private static final String SHOP_DIST_DESC_RELATIVE_URL = "/shop/distDesc";
	private static final String SHOP_SEARCH_RELATIVE_URL = "/shop/search";
	private static final String SHOP_APPLY_ALL_ADDRESS_RELATIVE_URL = "/shop/getAddressAll";

	/**
	 * Every detail request in this class goes to SHOP_DETAIL_RELATIVE_URL; the requests differ
	 * only in the body they send and the handler that receives the reply.
	 */
	public static void detail(Context context, ShopDetailObject so,
			CustomResponseHandler resp) {
		post(context, SHOP_DETAIL_RELATIVE_URL, so, resp);
	}

	public static void edit(Context context, ShopEditObject so,
			CustomResponseHandler resp) {
		post(context, V2_SHOP_EDIT_RELATIVE_URL, so, resp);
	}

	public static void detail(int cancelCode, String requestType,
			Context context) {
		Shop shop = new Shop();
		// When no user is held, wid stays unset and the request is still sent.
		if (GlobalHolder.getHolder().getUser() != null) {
			shop.setWid(GlobalHolder.getHolder().getUser().wid);
		}
		executeRequest(context, SHOP_DETAIL_RELATIVE_URL, shop,
				new GsonHttpResponseHandler<Shop>(cancelCode, requestType,
						Shop.class, false, false));
	}

	public static void detailOtherShop(int cancelCode, String requestType,
			Context context, String shop_id) {
		Shop shop = new Shop();
		// The other shop's id goes in alias_shop_id rather than shop_id, the same field that
		// detailForFriend expects the caller to have filled.
		shop.setAlias_shop_id(shop_id);
		executeRequest(context, SHOP_DETAIL_RELATIVE_URL, shop,
				new GsonHttpResponseHandler<Shop>(cancelCode, requestType,
						Shop.class, false, false));
	}

	/**
	 * 好友店铺详情: the caller's shop carries the friend's shop id as alias_shop_id.
	 */
	public static void detailForFriend(int cancelCode, String requestType,
			Context context, Shop shop) {
		executeRequest(context, SHOP_DETAIL_RELATIVE_URL, shop,
				new GsonHttpResponseHandler<Shop>(cancelCode, requestType,
						Shop.class, false, false));
	}

	/**
	 * 店铺说明: all three notices at once.
	 */
	public static void distDescAll(int requestCode, String tag, Context context) {
		ShopPersonalDesc params = new ShopPersonalDesc();
		// The ids are sent together as one comma-separated string.
		params.setDescId("1,2,3");
		executeRequest(context, SHOP_DIST_DESC_RELATIVE_URL, params,
				new GsonHttpResponseHandler<ShopPersonalDesc>(requestCode, tag, ShopPersonalDesc.class, false));
	}

	public static void edit(int cancelCode, String requestType,
			Context context, Shop shop) {
		executeRequest(context, V2_SHOP_EDIT_RELATIVE_URL, shop,
				new GsonHttpResponseHandler<String>(cancelCode, requestType,
						String.class, false));
	}

	public static void edit(int cancelCode, String requestType,
			Context context, String template_id) {
		Shop shop = new Shop();
		// Only template_id and, when a user is held, shop_id are filled on this body before it is
		// handed to the Shop edit overload.
		shop.setTemplate_id(template_id);
		if (GlobalHolder.getHolder().getUser() != null) {
			shop.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		}
		edit(cancelCode, requestType, context, shop);
	}

	public static void saveShopDecoration(int cancelCode, String requestType,
			Context context, ShopDecorationInfo shopDecorationInfo) {
		String json = null;
		try {
			// The decoration settings are serialized with Gson into a JSON string, which becomes
			// the only field set on the Shop; unlike the template edit, no shop_id is set here.
			json = new Gson().toJson(shopDecorationInfo);
		} catch (Exception e) {
		}

		Shop shop = new Shop();
		shop.setDecoration_info(json);
		edit(cancelCode, requestType, context, shop);
	}

	public static void editLocation(int cancelCode, String requestType,
			Context context, String province, String city, String area,
			String streetAddress) {

		// Location edits use ShopEditObject instead of Shop but go to the same edit path; no user
		// ids are set here.
		ShopEditObject edit = new ShopEditObject();
		edit.setProvince(province);
		edit.setCity(city);
		edit.setArea(area);
		edit.setStreet_address(streetAddress);

		executeRequest(context, V2_SHOP_EDIT_RELATIVE_URL, edit,
				new GsonHttpResponseHandler<String>(cancelCode, requestType,
						String.class, false));
	}

	public static void search(int cancelCode, String requestType,
			Context context, String pageNum, String pageSize, String keyword) {
		ShopSearch shopSearch = new ShopSearch();
		// Paging values are passed through as strings, exactly as given; nothing is parsed or
		// checked here.
		shopSearch.setPage_num(pageNum);
		shopSearch.setPage_size(pageSize);
		shopSearch.setKeyword(keyword);

		executeRequest(context, SHOP_SEARCH_RELATIVE_URL, shopSearch,
				new GsonHttpResponseHandler<ShopSearchResp>(cancelCode,
						requestType, ShopSearchResp.class, false));
	}

	/**
	 * Builds the same body as search, but sends it through executeRequestSync with the caller's
	 * own handler, so the caller decides how the reply is parsed.
	 */
	public static void searchSync(Context context, String pageNum, String pageSize, String keyword, GsonHttpResponseHandler handler) {
		ShopSearch shopSearch = new ShopSearch();
		shopSearch.setPage_num(pageNum);
		shopSearch.setPage_size(pageSize);
		shopSearch.setKeyword(keyword);

		executeRequestSync(context, SHOP_SEARCH_RELATIVE_URL, shopSearch, handler);
	}

	public static void getAddressAll(Context context, GsonHttpResponseHandler handler) {
		// A bare BaseRequest is sent; no wid or shop id is set on it here.
		BaseRequest request = new BaseRequest();
		executeRequest(context, SHOP_APPLY_ALL_ADDRESS_RELATIVE_URL, request, handler);
	}
	
}
