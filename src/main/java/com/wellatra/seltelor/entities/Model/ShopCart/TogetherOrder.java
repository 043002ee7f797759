/*
 * Write-only request extending BaseRequest with order_type, aid, classify_id, label and a
 * promotion_info map, each set through its own setter.
 */
package com.wellatra.seltelor.entities.Model.ShopCart;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.HashMap;

public class TogetherOrder extends BaseRequest {
    private String order_type;
    /**
     * Values are typed Object, so entries of mixed types fit; the setter stores the caller's map,
     * not a copy.
     */
    private HashMap<String, Object> promotion_info;
    private String aid;
    private String classify_id;
    private String label;

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPromotion_info(HashMap<String, Object> promotion_info) {
        this.promotion_info = promotion_info;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
