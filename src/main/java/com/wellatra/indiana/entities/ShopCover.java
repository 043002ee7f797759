package com.wellatra.indiana.entities;

import java.io.Serializable;

public class ShopCover implements Serializable {
    private String template_id;
    private ShopDecorationValue value;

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
