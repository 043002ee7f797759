/*
 * Callbacks through which the shopping-cart list adapter passes user actions and recomputed totals
 * to its owner. The adapter calls each one only after a listener has been set.
 */
package com.wellatra.seltelor.adapters;

import com.seltelor.library.net.bean.model.CartGoodsOfShopVo;
import com.wellatra.seltelor.entities.Model.ShopCart.ShopCarAddOrEdit;
import com.wellatra.seltelor.entities.ProductSku;

import java.util.ArrayList;
import java.util.List;

public interface FragmentShopCarAdapter$OnItemClickListener {
    /**
     * 单品选择sku
     */
    void onSkuClick(int pos, List<ProductSku> skulist);

    /**
     * 全选
     */
    void onCheckboxClick(boolean isAll, float price, int total);

    /**
     * 删除
     */
    void onDeleteItem(String ids);

    /**
     * 编辑
     */
    void onEditItem(ShopCarAddOrEdit shopCarAddOrEdit);

    /**
     * 计算优惠信息
     */
    void calculate(ArrayList<CartGoodsOfShopVo> calcArr);
}
