/*
 * Parameters for sorting promoted goods: an order type, a label and the promotion ids, kept in
 * list order.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

/**
 * Description : 商品推荐排序
 */
public class SortPromoteParam extends BaseEntities {
    private String order_type;
    private String label;
    /**
     * The list is stored by reference, so later changes to the caller's list show through here.
     */
    private List<String> promotion_ids;

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getPromotion_ids() {
        return promotion_ids;
    }

    public void setPromotion_ids(List<String> promotion_ids) {
        this.promotion_ids = promotion_ids;
    }
}
