/*
 * Entity for refreshing the buy-together tag in the cart. It holds one string-to-string map of
 * selected goods and one string-to-object map of promotion data.
 */
package com.wellatra.indiana.entities.Model.ShopCart;

import com.wellatra.indiana.entities.BaseEntities;

import java.util.HashMap;

/**
 * 描述：购物车，刷新一起购的标签的信息
 */
public class UpdateTogetherOrderTips extends BaseEntities {
    private HashMap<String,String> selected_goods_info = null;
    /**
     * Values are typed Object, so readers must cast each entry. Both maps stay null until their
     * setters are called.
     */
    private HashMap<String,Object> promotion_info = null;

    public HashMap<String, String> getSelected_goods_info() {
        return selected_goods_info;
    }

    public void setSelected_goods_info(HashMap<String, String> selected_goods_info) {
        this.selected_goods_info = selected_goods_info;
    }

    public HashMap<String, Object> getPromotion_info() {
        return promotion_info;
    }

    public void setPromotion_info(HashMap<String, Object> promotion_info) {
        this.promotion_info = promotion_info;
    }
}
