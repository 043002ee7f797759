/*
 * Fetches promotion data for goods and computes promotions for a cart. Both go through
 * BaseV3RestUsage's executeRequest with a GsonSoaHttpResponseHandler; the caller supplies a ready
 * request object and receives the result by requestCode and tag.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.melnerix.library.net.bean.model.CartPromotionVo;
import com.melnerix.library.net.bean.model.PromotionList;
import com.melnerix.library.net.bean.req.CalculateCartGoodsPromotionInfo;
import com.melnerix.library.net.bean.req.GetGoodsPromotionInfo;

/**
 * 商品促销
 */
public class PromotionRestUsage extends BaseV3RestUsage {

    /**
     * 获取商品的促销信息
     */
    public static void getGoodsPromotionInfo(Context ctx, int requestCode, String tag, GetGoodsPromotionInfo params) {
        GsonSoaHttpResponseHandler handler = new GsonSoaHttpResponseHandler<>(requestCode, tag, PromotionList.class, false);
        // Both methods pass the same "promotion" name, so only the request object and the expected
        // response class differ between them.
        executeRequest(ctx, "promotion", params, handler);
    }

    /**
     * 计算购物车商品的促销信息
     */
    public static void calculateCartGoodsPromotionInfo(Context ctx, int requestCode, String tag, CalculateCartGoodsPromotionInfo goodsInfo) {
        GsonSoaHttpResponseHandler handler = new GsonSoaHttpResponseHandler<>(requestCode, tag, CartPromotionVo.class, false);
        executeRequest(ctx, "promotion", goodsInfo, handler);
    }

}
