/*
 * Records a putaway statistic for a shelf product that is not self goods and has neither ad id nor
 * ad type yet. It then writes the reported type and id onto the product, so the product is
 * reported only once, and later share statistics find both values set. The two-argument overload
 * uses type normal and id 1.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.istatistics.IStatistics;

/**
 * 统计代码工具类
 */

public final class StatisticsUtil {
	
    public static void wpGoodsShelves(Context context, MarketProduct product,String type,String id) {
        // 判断是否上架，是否是店铺商品来判断是否需要配对推广类型与ID
        if (!product.isSelfGoods()) {
            if (Util.isEmpty(product.getVd_ad_id()) && Util.isEmpty(product.getVd_ad_type())) {
                IStatistics.getInstance(context).goods_handle_putaway(type, id, product.getWp_goods_id(), product.getWk_itemid());
                product.setVd_ad_type(type);
                product.setVd_ad_id(id);
            }
        }
    }
    public static void wpGoodsShelves(Context context, MarketProduct product) {
        // 判断是否上架，是否是店铺商品来判断是否需要配对推广类型与ID
        if (!product.isSelfGoods()) {
            if (Util.isEmpty(product.getVd_ad_id()) && Util.isEmpty(product.getVd_ad_type())) {
                IStatistics.getInstance(context).goods_handle_putaway("normal", "1", product.getWp_goods_id(), product.getWk_itemid());
                product.setVd_ad_type("normal");
                product.setVd_ad_id("1");
            }
        }
    }
}
