/*
 * Builds request bodies for the shopping-cart endpoints and sends each through the inherited
 * executeRequest. Each request is paired with a GsonHttpResponseHandler that carries the caller's
 * request code and tag plus the type to parse the reply into. The detail and split-order calls
 * build their own body, stamping the current user's wid from GlobalHolder and from_where "1";
 * delete, add and edit send the caller's object as given. Every handler here is set with
 * setShowLoading(false).
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.CartShop;
import com.wellatra.seltelor.entities.CartShopOrder;
import com.wellatra.seltelor.entities.Model.ShopCart.ShopCarAddOrEdit;
import com.wellatra.seltelor.entities.Model.ShopCart.ShopCarDelete;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.holders.GlobalHolder;

import java.util.List;

public class CartRestUsage extends BaseV2RestUsage {

    // 缺货
    public static final String IND_SPLIT_NO_STOCK_ERROR_CODE = "200202";
    // 拆单接口ajax超时
    public static final String IND_TIME_OUT_ERROR_CODE = "200204";


    /**
     * Relative endpoint paths; each is used by exactly one method below, the split path by
     * cartOrders.
     */
    private static final String V2_CART_ORDERS_URL = "/v2/order/split";
    private static final String CART_DETAIL_GOODS_URL = "/cart/detailGoods";
    private static final String CART_DELETE_GOODS_URL = "/cart/delGoods";
    private static final String CART_ADD_GOODS_URL = "/cart/addGoods";
    private static final String CART_EDIT_GOODS_URL = "/cart/editGoods";

    /**
     * 购物车详情
     */
    public static void cartDetail(Context context, int requestCode, String tag) {
        // GlobalHolder must hold a logged-in user before this call, since getUser().wid is read
        // with no null check.
        CartShop cartShop = new CartShop();
        cartShop.setWid(GlobalHolder.getHolder().getUser().wid);
        cartShop.setFrom_where("1");
        executeRequest(context, CART_DETAIL_GOODS_URL, cartShop,
                new GsonHttpResponseHandler(requestCode, tag, ResponseObj.class).setShowLoading(false));
    }

    /**
     * 删除购物车商品
     */
    public static void cartDelete(Context context, int requestCode, String tag, ShopCarDelete order) {
        executeRequest(context, CART_DELETE_GOODS_URL, order,
                new GsonHttpResponseHandler(requestCode, tag, String.class).setShowLoading(false));
    }

    /**
     * 加入到购物车
     */
    public static void cartAdd(Context context, int requestCode, String tag, ShopCarAddOrEdit shop) {
        // Only the add call parses into a generic type, the one captured by
        // CartShopOrderListToken; delete and edit read the reply as a plain String.
        executeRequest(context, CART_ADD_GOODS_URL, shop,
                new GsonHttpResponseHandler(requestCode, tag, new CartShopOrderListToken().getType()).setShowLoading(false));
    }

    /**
     * 编辑购物车
     */
    public static void cartEdit(Context context, int requestCode, String tag, ShopCarAddOrEdit shop) {
        executeRequest(context, CART_EDIT_GOODS_URL, shop,
                new GsonHttpResponseHandler(requestCode, tag, String.class).setShowLoading(false));
    }

    /**
     * Wraps the chosen goods in a new CartShopOrder with the same wid and from_where stamping as
     * cartDetail; its handler also gets setIsCallSuperRefreshUI(false), which no other call in
     * this class sets.
     */
    public static void cartOrders(Context context, int taskId, String identification, List<CartShopOrder> goods_data) {
        CartShopOrder cartorders = new CartShopOrder();
        cartorders.setGoods_data(goods_data);
        cartorders.setWid(GlobalHolder.getHolder().getUser().wid);
        cartorders.setFrom_where("1");

        executeRequest(context, V2_CART_ORDERS_URL, cartorders
                , new GsonHttpResponseHandler(taskId, identification, new SetupCenterOrderListToken().getType())
                .setShowLoading(false)
                .setIsCallSuperRefreshUI(false));
    }
}
