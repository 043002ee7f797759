/*
 * Builds request bodies for the shopping cart endpoints and sends each one through the inherited
 * executeRequest, together with a GsonHttpResponseHandler that carries the caller's request code,
 * tag and the type the reply is parsed into. The detail call and both split-order calls fill in
 * the current user's wid from GlobalHolder and a from_where of "1" themselves. Delete, add and
 * edit send the caller's object unchanged. Every handler here has setShowLoading(false) applied,
 * and callers match replies by the request code and tag they passed in rather than by a return
 * value.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.CartShop;
import com.wellatra.indiana.entities.CartShopOrder;
import com.wellatra.indiana.entities.Model.ShopCart.ShopCarAddOrEdit;
import com.wellatra.indiana.entities.Model.ShopCart.ShopCarDelete;
import com.wellatra.indiana.entities.ResponseObj;
import com.wellatra.indiana.utils.GlobalHolder;

import java.util.List;

/**
 * 购物车相关api
 */
public class CartRestUsage extends BaseV2RestUsage {
    /**
     * Relative paths; the split overload that takes a city id uses CART_ORDERS_URL, and the one
     * without it uses V2_CART_ORDERS_URL.
     */
    private static final String CART_DETAIL_GOODS_URL = "/cart/detailGoods";
    private static final String CART_ORDERS_URL = "/order/cartOrders";
    private static final String V2_CART_ORDERS_URL = "/v2/order/split";
    private static final String CART_DELETE_GOODS_URL = "/cart/delGoods";
    private static final String CART_ADD_GOODS_URL = "/cart/addGoods";

    private static final String CART_EDIT_GOODS_URL = "/cart/editGoods";

    /**
     * These are public so that code outside this class can compare a split reply's error code
     * against them.
     */
    public static final String IND_SPLIT_NO_STOCK_ERROR_CODE = "200202"; // 拆单时库存不足错误码
    public static final String IND_TIME_OUT_ERROR_CODE = "200204"; // 拆单时时间过期错误码


    /**
     * 购物车商品详情
     */
    public static void cartDetail(Context context, int requestCode, String tag) {

        CartShop cartShop = new CartShop();
        // Reads the wid of the user held by GlobalHolder, so this call needs a logged-in user to
        // be set there already.
        cartShop.setWid(GlobalHolder.getHolder().getUser().wid);
        cartShop.setFrom_where("1");
        executeRequest(context, CART_DETAIL_GOODS_URL, cartShop,
                new GsonHttpResponseHandler(requestCode, tag, ResponseObj.class).setShowLoading(false));
    }

    /**
     * 购物车下单拆单
     */
    public static void cartOrders(Context context, int requestCode, String tag, String cityId, List<CartShopOrder> goodsData) {
        // This split is scoped by city. Unlike the overload below, it sends city_id along with the
        // goods list.
        CartShopOrder order = new CartShopOrder();
        order.setCity_id(cityId);
        order.setGoods_data(goodsData);
        order.setWid(GlobalHolder.getHolder().getUser().wid);
        order.setFrom_where("1");
        executeRequest(context, CART_ORDERS_URL, order,
                new GsonHttpResponseHandler(requestCode, tag, new CartOrdersType().getType()).setShowLoading(false));
    }

    /**
     * 购物车下单拆单v2
     */
    public static void cartOrders(Context context, int requestCode, String tag, List<CartShopOrder> goodsData) {
        CartShopOrder order = new CartShopOrder();
        order.setGoods_data(goodsData);
        order.setWid(GlobalHolder.getHolder().getUser().wid);
        order.setFrom_where("1");
        // The v2 reply is parsed as CartSplitOrdersType, and setIsCallSuperRefreshUI(false) is
        // applied in addition to the loading flag, which the older split call does not do.
        executeRequest(context, V2_CART_ORDERS_URL, order,
                new GsonHttpResponseHandler(requestCode, tag, new CartSplitOrdersType().getType()).setShowLoading(false).setIsCallSuperRefreshUI(false));
    }

    /**
     * 购物车删除
     */
    public static void cartDelete(Context context, int requestCode, String tag, ShopCarDelete order) {
        // Delete sends the caller's ShopCarDelete as is, with no wid added here, and expects a
        // plain String reply.
        executeRequest(context, CART_DELETE_GOODS_URL, order,
                new GsonHttpResponseHandler(requestCode, tag, String.class).setShowLoading(false));
    }


    /**
     * 加入到购物车
     */
    public static void cartAdd(Context context, int requestCode, String tag, ShopCarAddOrEdit shop) {
        // Add and edit take the same ShopCarAddOrEdit body. Add parses its reply as CartAddType,
        // while edit below takes a String.
        executeRequest(context, CART_ADD_GOODS_URL, shop,
                new GsonHttpResponseHandler(requestCode, tag, new CartAddType().getType()).setShowLoading(false));
    }

    /**
     * 编辑购物车
     */
    public static void cartEdit(Context context, int requestCode, String tag, ShopCarAddOrEdit shop) {
        executeRequest(context, CART_EDIT_GOODS_URL, shop,
                new GsonHttpResponseHandler(requestCode, tag, String.class).setShowLoading(false));
    }

}
