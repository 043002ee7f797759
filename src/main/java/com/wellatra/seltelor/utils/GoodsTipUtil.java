/*
 * Keeps two global goods counters in VKConstants, one for shelved goods and one for the warehouse.
 * Each method moves one counter by one and then calls refreshTip on four screens so that their
 * count tips follow the new value. The methods are static synchronized, so each change and its
 * refreshes run under the class lock, and concurrent calls do not lose updates. The counters have
 * no lower bound, so they can drop below zero.
 */
package com.wellatra.seltelor.utils;

import com.wellatra.seltelor.market.BusinessShopActivity;
import com.wellatra.seltelor.market.ConsignmentFragment;
import com.wellatra.seltelor.market.ProductDetailActivity;
import com.wellatra.seltelor.shopmamager.CloudGoodsActivity;

/**
 * 商品数量提示的工具类
 *
 */
public class GoodsTipUtil {


    /**
     * 上架的商品在添加一个
     */
    public static synchronized void shelvesAddGoodsCount() {

        //需要修改原来的数据
        VKConstants.SHELVES_GOODS_COUNT++;
        // Every method calls the same four refreshTip methods in the same order, whichever counter
        // changed.
        CloudGoodsActivity.refreshTip();
        ConsignmentFragment.refreshTip();
        BusinessShopActivity.refreshTip();
        ProductDetailActivity.refreshTip();

    }

    /**
     * 上架的商品在删除一个
     */
    public static synchronized void shelvesSubGoodsCount() {

        //需要修改原来的数据
        VKConstants.SHELVES_GOODS_COUNT--;
        CloudGoodsActivity.refreshTip();
        ConsignmentFragment.refreshTip();
        BusinessShopActivity.refreshTip();
        ProductDetailActivity.refreshTip();

    }

    /**
     * 仓库的商品在添加一个
     */
    public static synchronized void wareHoseAddGoodsCount() {

        //需要修改原来的数据
        VKConstants.WARE_HOSE_GOODS_COUNT++;
        CloudGoodsActivity.refreshTip();
        ConsignmentFragment.refreshTip();
        BusinessShopActivity.refreshTip();
        ProductDetailActivity.refreshTip();

    }

    /**
     * 仓库的商品删除一个
     */
    public static synchronized void wareHoseSubGoodsCount() {

        //需要修改原来的数据
        VKConstants.WARE_HOSE_GOODS_COUNT--;
        CloudGoodsActivity.refreshTip();
        ConsignmentFragment.refreshTip();
        BusinessShopActivity.refreshTip();
        ProductDetailActivity.refreshTip();

    }
}
