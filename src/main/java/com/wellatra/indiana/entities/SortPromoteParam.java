/*
 * Carries a label, a list of promotion id strings and an order type for a reordering request. The
 * list is stored by reference, so changes made to it after setPromotion_ids are seen by this
 * object.
 */
package com.wellatra.indiana.entities;

import java.util.List;

/**
 *  修改排序的对象
 */
public class SortPromoteParam extends BaseEntities {

    private String label;
    private List<String> promotion_ids;
    private String order_type;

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
