/*
 * Holds shop_id and supplier_id; only shop_id has a setter, so supplier_id stays null without
 * reflection.
 */
package com.wellatra.indiana.entities.Model;

import java.io.Serializable;

public class CollectShopParam implements Serializable {
    private String shop_id;
    private String supplier_id;

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
