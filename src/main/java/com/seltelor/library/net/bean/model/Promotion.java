/*
 * Shop promotion result with a map from string keys to ActionItem lists, shop and aid ids, and a
 * total discount amount, all written through BaseObject.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.ArrayList;
import java.util.HashMap;

public class Promotion extends BaseObject {
    /**
     * Gson writes this map as a JSON object, with each key a property name and each value an array
     * of ActionItem.
     */
    private HashMap<String, ArrayList<ActionItem>> promotionMap = null;
    private String shopId = null;
    private String aid = null;
    /**
     * Primitive float, so toJson always writes it, as 0.0 when it was never set, unlike the null
     * fields above it.
     */
    private float totalDiscountAmount = 0;

    public HashMap<String, ArrayList<ActionItem>> getPromotionMap() {
        return promotionMap;
    }

    public void setPromotionMap(HashMap<String, ArrayList<ActionItem>> promotionMap) {
        this.promotionMap = promotionMap;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public float getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public void setTotalDiscountAmount(float totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }
}
