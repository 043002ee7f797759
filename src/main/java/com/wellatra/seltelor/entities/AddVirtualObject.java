/*
 * Request body for adding a virtual item, carrying a delivery flag, sale price and title, all as
 * strings; there are only setters, so this class fills values and never reads them.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

/**
 * Inherits its request behavior from BaseRequest.
 */
public class AddVirtualObject extends BaseRequest {
    private String is_delivery;
    private String sale_price;
    private String title;

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
