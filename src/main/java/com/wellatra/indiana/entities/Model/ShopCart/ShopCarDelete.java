/*
 * Request entity for removing an item from the cart. It carries the cart item id and wid as
 * strings, both null until set.
 */
package com.wellatra.indiana.entities.Model.ShopCart;

import com.wellatra.indiana.entities.BaseEntities;

/**
 * 描述：删除购物车里面的物品
 */
public class ShopCarDelete extends BaseEntities {
    private String cart_item_id = null;
    private String wid=null;

    public String getCart_item_id() {
        return cart_item_id;
    }

    public void setCart_item_id(String cart_item_id) {
        this.cart_item_id = cart_item_id;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
