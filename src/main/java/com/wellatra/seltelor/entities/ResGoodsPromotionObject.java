/*
 * Serializable page of goods promotions: a title, a total count and the GoodsPromotionObject
 * entries.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 商品推荐
 */
public class ResGoodsPromotionObject implements Serializable {

    private String promotion_title;
    /**
     * Kept as a String, unlike the int total in ResponseGoodsComment, so callers must parse it
     * before doing arithmetic.
     */
    private String total_results;
    private List<GoodsPromotionObject> data_lists;

    public String getPromotion_title() {
        return promotion_title;
    }

    public void setPromotion_title(String promotion_title) {
        this.promotion_title = promotion_title;
    }

    public List<GoodsPromotionObject> getData_lists() {
        return data_lists;
    }

    public void setData_lists(List<GoodsPromotionObject> data_lists) {
        this.data_lists = data_lists;
    }

    public String getTotal_results() {
        return total_results;
    }

    public void setTotal_results(String total_results) {
        this.total_results = total_results;
    }
}
