/*
 * Builds goods requests for add, edit, detail, delete, image upload and sort-config lookup. Each
 * is sent to its relative path through executeRequest, except image upload, which goes through
 * UploadRestUsage. Where a shop id or wid is needed, it is read at call time from the user held by
 * GlobalHolder. When no user is held, those fields are left as the caller set them or sent as null
 * rather than failing.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.entities.SearchSortConfigParam;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.view.MultiExpandView.UICombineSort;

import java.util.List;

public class GoodsRestUsage extends BaseV2RestUsage  {

    private final static String GOODS_ADD_RELATIVE_URL         = "/goods/add";
    private final static String GOODS_EDIT_RELATIVE_URL         = "/goods/edit";
    private final static String GOODS_DETAIL_RELATIVE_URL      = "/goods/detail";
    private final static String GOODS_DELETE_RELATIVE_URL      = "/goods/delete";
    private final static String SEARCH_SORT_CONFIG_URL         = "/goods/searchSortConfig";

    /**
     * The caller's product is changed in place. Its shop_id is overwritten with the current user's
     * shop, or kept as the caller set it when no user is held.
     */
    public static void add(int requestCode, String tag, Context context, MarketProduct product) {
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        }
        executeRequest(context, GOODS_ADD_RELATIVE_URL, product, new GsonHttpResponseHandler(requestCode, tag, MarketProduct.class, false));
    }

    /**
     * Same shop_id handling as add; only the path differs.
     */
    public static void edit (int requestCode, String tag, Context context, MarketProduct product) {
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        }
        executeRequest(context, GOODS_EDIT_RELATIVE_URL, product, new GsonHttpResponseHandler(requestCode, tag, MarketProduct.class, false));
    }

    /**
     *
     * @param isLogin 商品详情是否必须要登录态 1：必须；2：非必须
     */
    public static void detail( int requestCode, String tag, Context context, String goods_id, String isLogin) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goods_id);
        product.setIs_login(isLogin);
        // Uses the handler constructor without the extra false flag, unlike most calls in this
        // class.
        executeRequest(context, GOODS_DETAIL_RELATIVE_URL, product, new GsonHttpResponseHandler(requestCode, tag, MarketProduct.class));
    }

    /**
     * 商品详情,登录态参数默认为"1"
     */
    public static void detail( int requestCode, String tag, Context context, String goods_id) {
        detail(requestCode, tag, context, goods_id, "1");
    }

    /**
     * type is always "1", and shop_id and wid come from the current user. A call with no user held
     * sends only goods_id and type.
     */
    public static void delete(int requestCode, String tag, Context context, String goods_id) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goods_id);
        product.setType("1");
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            product.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        // The reply is parsed through the generic type from GoodsDeleteType.
        executeRequest(context, GOODS_DELETE_RELATIVE_URL, product, new GsonHttpResponseHandler(requestCode, tag, new GoodsDeleteType().getType()));
    }

    /**
     * Builds the same request as the overload above, but the caller supplies the handler, so how
     * the reply is parsed and delivered is up to the caller.
     */
    public static void delete(String goodsId, Context context, GsonHttpResponseHandler responseHandler) {
        MarketProduct product = new MarketProduct();
        product.setGoods_id(goodsId);
        product.setType("1");
        if (GlobalHolder.getHolder().getUser() != null) {
            product.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
            product.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        executeRequest(context, GOODS_DELETE_RELATIVE_URL, product, responseHandler);
    }

    /**
     * The shop id is the current user's, or null when there is none. setTargetObj is chained onto
     * the handler before it is passed on, so targetObj travels with the upload's handler.
     */
    public static void uploadProductImg(int requestCode, String tag, Context context, List<String> pathList, Object targetObj) {
        UploadRestUsage.uploadMultiImg(context, GlobalHolder.getHolder().getUser() != null
                                            ? GlobalHolder.getHolder().getUser().shop_id : null,
                pathList, new GsonHttpResponseHandler<>(requestCode, tag, new ProductImgUploadType().getType(), false, false).setTargetObj(targetObj));
    }

    /**
     * No user data is added here: scenarios and exhibitList are sent as given, and the reply is
     * parsed as UICombineSort.
     */
    public static void searchSortConfig(Context context, int requestCode, String tag, String scenarios, String exhibitList) {
        SearchSortConfigParam param = new SearchSortConfigParam();
        param.setScenarios(scenarios);
        param.setExhibitList(exhibitList);
        executeRequest(context, SEARCH_SORT_CONFIG_URL, param, new GsonHttpResponseHandler(requestCode, tag, UICombineSort.class, false));
    }


}
