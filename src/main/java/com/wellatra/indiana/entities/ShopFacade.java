package com.wellatra.indiana.entities;

import java.io.Serializable;

public class ShopFacade implements Serializable {
    private String status;
    private String template_id;
    private ShopDecorationValue value;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public ShopDecorationValue getValue() {
        return value;
    }

    public void setValue(ShopDecorationValue value) {
        this.value = value;
    }
}
