package com.wellatra.seltelor.entities.Model.ShopCart;

import java.io.Serializable;

public class TogetherOrder implements Serializable {
    private String order_type;
    private String page_num;
    private String page_size;
    private String promotion_info;

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public void setPromotion_info(String promotion_info) {
        this.promotion_info = promotion_info;
    }
}
