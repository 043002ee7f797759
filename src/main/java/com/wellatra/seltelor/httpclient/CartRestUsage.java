package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.CartShopOrder;
import com.wellatra.seltelor.holders.GlobalHolder;

import java.util.List;

public class CartRestUsage extends BaseV2RestUsage {

    // 缺货
    public static final String IND_SPLIT_NO_STOCK_ERROR_CODE = "200202";
    // 拆单接口ajax超时
    public static final String IND_TIME_OUT_ERROR_CODE = "200204";


    private static final String V2_CART_ORDERS_URL = "/v2/order/split";

    /**
     * Builds the split-order request for the given goods; the result arrives through the handler
     * under taskId, with loading and base refresh turned off.
     */
    public static void cartOrders(Context context, int taskId, String identification, List<CartShopOrder> goods_data) {
        CartShopOrder cartorders = new CartShopOrder();
        cartorders.setGoods_data(goods_data);
        // Throws if no user is held, so call this only after login.
        cartorders.setWid(GlobalHolder.getHolder().getUser().wid);
        cartorders.setFrom_where("1");

        executeRequest(context, V2_CART_ORDERS_URL, cartorders
                , new GsonHttpResponseHandler(taskId, identification, new d_2().getType())
                .setShowLoading(false)
                .setIsCallSuperRefreshUI(false));
    }
}
