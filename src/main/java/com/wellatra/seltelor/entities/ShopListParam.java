/*
 * Write-only request extending BaseRequest with label, name and order_no strings, each null until
 * its setter stores the given value.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class ShopListParam extends BaseRequest {
    private String label;
    private String name;
    private String order_no;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
