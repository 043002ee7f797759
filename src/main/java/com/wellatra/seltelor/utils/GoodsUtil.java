package com.wellatra.seltelor.utils;

import android.content.Context;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.market.PreviewActivity;
import com.wellatra.seltelor.market.ProductDetailActivity;

public class GoodsUtil {

    /**
     * Opens a goods item: the own shop's goods as preview, a supplier's goods as product detail.
     */
    public static void goGoodsDetails(String shopId, MarketProduct goods, Context context) {
        if (goods == null) {
            return;
        }
        // An empty shopId never counts as the own shop. A non-empty one reads the holder's user,
        // which must not be null here.
        if (!Util.isEmpty(shopId) && shopId.equals(GlobalHolder.getHolder().getUser().shop_id)) {
            PreviewActivity.startPreviewGoods(context, goods);
        } else {
            ProductDetailActivity.startActivityDistribution(context, goods);
        }
    }
}
