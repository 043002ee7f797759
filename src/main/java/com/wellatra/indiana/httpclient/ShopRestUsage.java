/*
 * Shop requests: reading this shop's or another shop's details, editing shop fields, template and
 * decoration, reading notices, searching shops, applying to a partner, and loading address and
 * order-commission choices. Most methods build an entity, fill it from their arguments or from the
 * user held in GlobalHolder, and hand it with a GsonHttpResponseHandler to executeRequest.
 * detail(Context, …) and edit(Context, …) instead take a caller handler and use post. All three
 * edit overloads and editLocation target /v2/shop/edit. The template and decoration variants
 * funnel into edit(requestCode, tag, ctx, Shop), so EarnResultResponse is the response type for
 * all of them.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.google.gson.Gson;
import com.melnerix.library.net.bean.model.MultiActionItem;
import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.EarnResultResponse;
import com.wellatra.indiana.entities.Model.ClientConfig;
import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.entities.ShopDecorationInfo;
import com.wellatra.indiana.entities.ShopDetailObject;
import com.wellatra.indiana.entities.ShopEditObject;
import com.wellatra.indiana.entities.ShopPersonalDesc;
import com.wellatra.indiana.entities.ShopSearch;
import com.wellatra.indiana.entities.resp.ApplyPartner;
import com.wellatra.indiana.entities.resp.ShopSearchResp;
import com.wellatra.indiana.utils.GlobalHolder;

public class ShopRestUsage extends BaseV2RestUsage {

    private static final String SHOP_DETAIL_RELATIVE_URL = "/shop/detail";
    /**
     * Used only by smallDetail; detail and detailOtherShop share SHOP_DETAIL_RELATIVE_URL.
     */
    private static final String SHOP_SMALL_DETAIL_RELATIVE_URL = "/shop/smallDetail";
    private static final String V2_SHOP_EDIT_RELATIVE_URL = "/v2/shop/edit";

    private static final String SHOP_MITO_RELATIVE_URL = "/shop/mito";
    private static final String SHOP_DIST_DESC_RELATIVE_URL = "/shop/distDesc";
    private static final String SHOP_SEARCH_RELATIVE_URL = "/shop/search";
    private static final String SHOP_APPLY_PARTNER_RELATIVE_URL = "/shop/applyPartner";
    private static final String SHOP_APPLY_ALL_ADDRESS_RELATIVE_URL = "/shop/getAddressAll";
    private static final String SHOP_ORDER_COMMISSION_USERINFO = "/shop/getOrderCommissionUserInfo";

    /**
     * Unlike edit(Context, …) below, the handler here is a loopj JsonHttpResponseHandler rather
     * than an IJsonHttpResponseHandler.
     */
    public static void detail(Context ctx, ShopDetailObject params, com.loopj.android.http.JsonHttpResponseHandler respHandler) {
        post(ctx, SHOP_DETAIL_RELATIVE_URL, params, respHandler);
    }

    public static void edit(Context ctx, ShopEditObject params, IJsonHttpResponseHandler respHandler) {
        post(ctx, V2_SHOP_EDIT_RELATIVE_URL, params, respHandler);
    }

    /**
     * 请求一个商家的详细信息
     */
    public static void detail(int requestCode, String tag, Context ctx) {
        Shop params = new Shop();
        // The wid is added only when a user is held; with no user, an empty Shop is sent to the
        // same path.
        if (GlobalHolder.getHolder().getUser() != null) {
            params.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        // This handler and the other Shop handlers in this class pass two false flags, one more
        // than the other handlers here.
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<Shop>(requestCode, tag, Shop.class, false, false);
        executeRequest(ctx, SHOP_DETAIL_RELATIVE_URL, params, handler);
    }

    /**
     * 请求其他商家的详细信息
     */
    public static void detailOtherShop(int requestCode, String tag, Context ctx, String otherShopId) {
        Shop params = new Shop();
        // Identifies the target shop by alias_shop_id instead of wid, so the same endpoint returns
        // another shop's details.
        params.setAlias_shop_id(otherShopId);
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<Shop>(requestCode, tag, Shop.class, false, false);
        executeRequest(ctx, SHOP_DETAIL_RELATIVE_URL, params, handler);
    }

    /**
     * 获取所有可选的多点节点
     */
    public static void mito(int requestCode, String tag, Context ctx) {
        Shop params = new Shop();
        // The expected type is the runtime Type from MitoType rather than a Class literal, and the
        // handler is left raw.
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler(requestCode, tag, new MitoType().getType(), false);
        executeRequest(ctx, SHOP_MITO_RELATIVE_URL, params, handler);
    }

    /**
     * edit系列方法
     */
    public static void edit(int requestCode, String tag, Context ctx, Shop params) {
        // Shared sink for template and decoration edits; whatever fields the given Shop carries
        // are sent as they are.
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<EarnResultResponse>(requestCode, tag, EarnResultResponse.class, false);
        executeRequest(ctx, V2_SHOP_EDIT_RELATIVE_URL, params, handler);
    }

    // 修改店铺当前使用的模板
    public static void edit(int requestCode, String tag, Context ctx, String templateId) {
        Shop params = new Shop();
        // Sets template_id and, only when a user is held, shop_id; with no user the edit is sent
        // without a shop_id.
        params.setTemplate_id(templateId);
        if (GlobalHolder.getHolder().getUser() != null) {
            params.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        }
        edit(requestCode, tag, ctx, params);
    }

    /**
     * 保存店铺装修信息
     */
    public static void saveShopDecoration(int requestCode, String tag, Context ctx, ShopDecorationInfo shopdecorationInfo) {
        String json = null;
        // If Gson throws, json stays null, and that null is still set as decoration_info and sent,
        // so a serialization failure does not stop the edit call.
        try {
            json = new Gson().toJson(shopdecorationInfo);
        } catch (Exception e) {
        }
        // Only decoration_info is set on this Shop before edit is called.
        Shop params = new Shop();
        params.setDecoration_info(json);
        edit(requestCode, tag, ctx, params);
    }

    /**
     * 获得所有分退须知：：：：descId固定为“1,2,3”
     */
    public static void distDescAll(int requestCode, String tag, Context ctx) {
        ShopPersonalDesc params = new ShopPersonalDesc();
        // All three description ids are requested in one call as a comma-separated string, and the
        // reply is parsed back into a ShopPersonalDesc.
        params.setDescId("1,2,3");
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<ShopPersonalDesc>(requestCode, tag, ShopPersonalDesc.class, false);
        executeRequest(ctx, SHOP_DIST_DESC_RELATIVE_URL, params, handler);
    }

    /**
     * 修改位置
     */
    public static void editLocation(int requestCode, String tag, Context ctx, String province, String city, String area, String street_address) {
        // Uses ShopEditObject rather than Shop, yet targets the same edit path and expects the
        // same EarnResultResponse as edit(requestCode, …).
        ShopEditObject params = new ShopEditObject();
        params.setProvince(province);
        params.setCity(city);
        params.setArea(area);
        params.setStreet_address(street_address);
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<EarnResultResponse>(requestCode, tag, EarnResultResponse.class, false);
        executeRequest(ctx, V2_SHOP_EDIT_RELATIVE_URL, params, handler);
    }

    /**
     * 店铺搜索
     */
    public static void search(int requestCode, String tag, Context ctx, String page_num, String page_size, String keyword) {
        // page_num and page_size are strings set as given; no defaults or range checks apply here.
        ShopSearch shopSearch = new ShopSearch();
        shopSearch.setPage_num(page_num);
        shopSearch.setPage_size(page_size);
        shopSearch.setKeyword(keyword);
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<ShopSearchResp>(requestCode, tag, ShopSearchResp.class, false);
        executeRequest(ctx, SHOP_SEARCH_RELATIVE_URL, shopSearch, handler);
    }

    /**
     * Builds the same body as search, but takes the caller's handler and calls executeRequestSync
     * instead of executeRequest.
     */
    public static void searchSync(Context ctx, String page_num, String page_size, String keyword, GsonHttpResponseHandler handler) {
        ShopSearch shopSearch = new ShopSearch();
        shopSearch.setPage_num(page_num);
        shopSearch.setPage_size(page_size);
        shopSearch.setKeyword(keyword);
        executeRequestSync(ctx, SHOP_SEARCH_RELATIVE_URL, shopSearch, handler);
    }

    /**
     * 申请加v
     */
    public static void applyPartner(int requestCode, String tag, Context ctx, String master_shop_id, String shop_id, ClientConfig clientConfig, String apply_message) {
        ApplyPartner applyPartner = new ApplyPartner();
        applyPartner.setMaster_shop_id(master_shop_id);
        applyPartner.setShop_id(shop_id);
        applyPartner.setApply_message(apply_message);
        // clientConfig is serialized with a fresh Gson and stored as one string field, so it
        // travels as JSON text nested inside the request; this call has no try block, so any
        // exception from toJson reaches the caller.
        applyPartner.setClient_config(new Gson().toJson(clientConfig));
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<String>(requestCode, tag, String.class, false);
        executeRequest(ctx, SHOP_APPLY_PARTNER_RELATIVE_URL, applyPartner, handler);
    }

    /**
     * 获取全所有地址信息
     */
    public static void getAddressAll(int requestCode, String tag, Context ctx) {
        BaseEntities params = new BaseEntities();
        // Result type is the runtime Type from AddressAllType; the overload below lets the caller
        // supply the handler instead.
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler(requestCode, tag, new AddressAllType().getType(), false);
        executeRequest(ctx, SHOP_APPLY_ALL_ADDRESS_RELATIVE_URL, params, handler);
    }

    /**
     * Sends the same empty request, but the caller owns the handler and therefore the parsing
     * target.
     */
    public static void getAddressAll(Context ctx, GsonHttpResponseHandler handler) {
        BaseEntities params = new BaseEntities();
        executeRequest(ctx, SHOP_APPLY_ALL_ADDRESS_RELATIVE_URL, params, handler);
    }

    /**
     * 获取店铺的订单主动拉单的选择列表
     **/
    public static void getOrderCommissionUserInfo(Context ctx, int requestCode, String tag) {
        BaseEntities params = new BaseEntities();
        // No request fields are set; the response is parsed as a MultiActionItem.
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<MultiActionItem>(requestCode, tag, MultiActionItem.class, false);
        executeRequest(ctx, SHOP_ORDER_COMMISSION_USERINFO, params, handler);
    }
    /**
     * 请求一个商家的详细信息
     */
    public static void smallDetail(int requestCode, String tag, Context ctx, String other_shop_id) {
        Shop params = new Shop();
        // Looks up another shop by other_shop_id on the smallDetail path, using the same Shop
        // handler flags as detail.
        params.setOther_shop_id(other_shop_id);
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<Shop>(requestCode, tag, Shop.class, false, false);
        executeRequest(ctx, SHOP_SMALL_DETAIL_RELATIVE_URL, params, handler);
    }
}
