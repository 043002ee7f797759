/*
 * Client calls for favourites and follows: goods favourites, shop favourites and follows, and
 * supplier shop counts. Each method either builds a body from its arguments (BaseEntities, Shop or
 * GoodsCollect) or passes the caller's model straight through. It then hands the body to
 * executeRequest with a GsonHttpResponseHandler that carries the request code, tag and reply type.
 * Some paths are shared: goodsCancel and cancelGoodsAttention both post to the goods-cancel path
 * with different body classes, and following a shop posts to the shop-add path.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.GoodsCollect;
import com.wellatra.indiana.entities.Model.CollectGoodsCancel;
import com.wellatra.indiana.entities.Model.CollectShopCancel;
import com.wellatra.indiana.entities.Model.GoodsList;
import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.entities.resp.CheckAndAttentionResp;

import java.util.List;

/**
 * 收藏api
 */
public class CollectRestUsage extends BaseV2RestUsage {
    /**
     * Relative paths passed to executeRequest; the goods-cancel path is reached from two methods
     * below.
     */
    private static final String URL_COLLECT_GOODS_LIST = "/collect/goodsList";//商品收藏列表
    private static final String URL_COLLECT_SHOP_LIST = "/collect/appCollectShopList";//店铺收藏列表
    private static final String URL_COLLECT_GOODS_CHECK = "/collect/goodsCheck"; //是否收藏
    private static final String URL_COLLECT_GOODS_ADD = "/collect/goodsAdd";//添加商品收藏
    private static final String URL_COLLECT_GOODS_CANCEL = "/collect/goodsCancel";//取消商品收藏
    private static final String URL_COLLECT_GOODS_NUM = "/collect/goodsCollectNum";//商品的收藏数量

    private static final String URL_COLLECT_SHOP_ADD = "/collect/appCollectShopAdd";//店铺的收藏
    private static final String URL_COLLECT_SHOP_ATTENTION = "/collect/appCollectShopAttention"; //店铺的关注
    private static final String URL_COLLECT_SHOP_CANCEL = "/collect/appCollectShopCancel";//取消店铺收藏
    private static final String URL_COLLECT_SHOP_AND_ATTENTION = "/collect/appShopCollectAndAttentionNum";  //店铺页面收藏和关注

    private static final String URL_SUPPLIER_SHOP_ATTENTION = "/collect/appAttentionShopNum";  //查询供应商店铺关注数接口
    private static final String URL_SUPPLIER_SHOP_ATTENTION_COLLECTION = "/collect/appCheckAndAttention";  //查询供应商店铺关注和收藏接口

    // 店铺的关注和收藏
    public static void shopAndAttention(int requestCode, String requestTag, Context context) {
        // Sends an empty BaseEntities, so no parameters are set here, and parses the reply as
        // ShopAndAttentionType.
        executeRequest(context, URL_COLLECT_SHOP_AND_ATTENTION, new BaseEntities(),
                new GsonHttpResponseHandler(requestCode, requestTag, new ShopAndAttentionType().getType(), false));
    }

    // 商品收藏列表
    public static void goodsList(int requestCode, String requestTag, Context context, GoodsList goodsList) {
        // The caller builds the GoodsList body, including any paging, and it is sent unchanged.
        executeRequest(context, URL_COLLECT_GOODS_LIST, goodsList,
                new GsonHttpResponseHandler(requestCode, requestTag, new GoodsListType().getType(), false));
    }

    // 店铺收藏列表
    public static void shopList(int requestCode, String requestTag, Context context, int page_num, int page_size) {
        BaseEntities entities = new BaseEntities();
        // The paging ints become strings by concatenation. For example, page 2 and size 20 are
        // sent as "2" and "20".
        entities.setPage_num(page_num + "");
        entities.setPage_size(page_size + "");
        executeRequest(context, URL_COLLECT_SHOP_LIST, entities,
                new GsonHttpResponseHandler(requestCode, requestTag, new ShopListType().getType(), false));
    }

    //查询供应商店铺关注数
    public static void getSupplierShopAttention(int requestCode, String requestTag, Context context, String supplier_id) {
        Shop shop = new Shop();
        shop.setSupplier_id(supplier_id);
        // The count reply is taken as a String, while the combined query below parses into
        // CheckAndAttentionResp.
        executeRequest(context, URL_SUPPLIER_SHOP_ATTENTION, shop, new GsonHttpResponseHandler(requestCode, requestTag, String.class, false));
    }

    //查询供应商店铺关注和收藏接口
    public static void getSupplierShopAttentionAndCollection(int requestCode, String requestTag, Context context, String supplier_id) {
        Shop shop = new Shop();
        shop.setSupplier_id(supplier_id);
        executeRequest(context, URL_SUPPLIER_SHOP_ATTENTION_COLLECTION, shop,
                new GsonHttpResponseHandler(requestCode, requestTag, CheckAndAttentionResp.class, false));
    }

    // 关注店铺
    public static void collectShopAttention(int requestCode, String requestTag, Context context, CollectShopCancel cancelParams) {
        // Following a shop posts the caller's CollectShopCancel body to URL_COLLECT_SHOP_ADD. The
        // same body class is used for cancelling below, with a different reply type.
        executeRequest(context, URL_COLLECT_SHOP_ADD, cancelParams,
                new GsonHttpResponseHandler(requestCode, requestTag, new CollectShopAttentionType().getType(), false));
    }

    // 取消关注店铺
    public static void cancelShopAttention(int requestCode, String requestTag, Context context, CollectShopCancel cancelParams) {
        executeRequest(context, URL_COLLECT_SHOP_CANCEL, cancelParams,
                new GsonHttpResponseHandler(requestCode, requestTag, new CancelShopAttentionType().getType(), false));
    }

    // 是否收藏商品
    public static void checkGoodsAttention(int requestCode, String requestTag, Context context, String goodsId, String gShopId, String scenarios) {
        // The goods id, goods shop id and scenarios are copied as given into a fresh GoodsCollect.
        GoodsCollect goodsCollect = new GoodsCollect();
        goodsCollect.setGoods_id(goodsId);
        goodsCollect.setG_shop_id(gShopId);
        goodsCollect.setScenarios(scenarios);
        // The reply type is Object, so the parsed result has no fixed class here and the receiver
        // has to inspect it.
        executeRequest(context, URL_COLLECT_GOODS_CHECK, goodsCollect, new GsonHttpResponseHandler(requestCode, requestTag, Object.class, false));
    }

    // 添加商品收藏
    public static void addGoodsAttention(int requestCode, String requestTag, Context context, List<GoodsCollect> collect_data, String is_temp) {
        // Adding and cancelling both wrap the caller's list in a GoodsCollect, set is_temp and set
        // the app type to "android". Adding fills collect_data, and cancelling fills del_data.
        GoodsCollect goodsCollect = new GoodsCollect();
        goodsCollect.setCollect_data(collect_data);
        goodsCollect.setIs_temp(is_temp);
        goodsCollect.setBaseAppType("android");
        executeRequest(context, URL_COLLECT_GOODS_ADD, goodsCollect, new GsonHttpResponseHandler(requestCode, requestTag, String.class, false));
    }

    // 取消商品收藏
    public static void cancelGoodsAttention(int requestCode, String requestTag, Context context, List<GoodsCollect> del_data, String is_temp) {
        GoodsCollect goodsCollect = new GoodsCollect();
        goodsCollect.setDel_data(del_data);
        goodsCollect.setIs_temp(is_temp);
        goodsCollect.setBaseAppType("android");
        executeRequest(context, URL_COLLECT_GOODS_CANCEL, goodsCollect, new GsonHttpResponseHandler(requestCode, requestTag, String.class, false));
    }

    //取消商品收藏
    public static void goodsCancel(int requestCode, String requestTag, Context context, CollectGoodsCancel cancelParams) {
        // Posts the caller's CollectGoodsCancel to the same cancel path as cancelGoodsAttention,
        // without the android app type being set here.
        executeRequest(context, URL_COLLECT_GOODS_CANCEL, cancelParams, new GsonHttpResponseHandler(requestCode, requestTag, String.class, false));
    }


}
