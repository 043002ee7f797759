package com.wellatra.indiana.entities;

import java.io.Serializable;

public class ShopGoodsListObj implements Serializable {
    private String template_id;

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }
}
