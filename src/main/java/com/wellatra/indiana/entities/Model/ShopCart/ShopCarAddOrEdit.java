/*
 * Batch request for adding or editing cart lines. It holds wid, a from_where string that defaults
 * to "1", and a list of ShopCar entries.
 */
package com.wellatra.indiana.entities.Model.ShopCart;

import com.wellatra.indiana.entities.BaseEntities;

import java.util.ArrayList;

/**
 * 描述：购物车加或编辑实体
 */
public class ShopCarAddOrEdit extends BaseEntities {
    private String wid = null;
    private String from_where = "1";
    private ArrayList<ShopCar> cart_data = null;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getFrom_where() {
        return from_where;
    }

    public void setFrom_where(String from_where) {
        this.from_where = from_where;
    }

    public ArrayList<ShopCar> getCart_data() {
        return cart_data;
    }

    public void setCart_data(ArrayList<ShopCar> cart_data) {
        this.cart_data = cart_data;
    }

    /**
     * Creates cart_data on first use, so entries can be appended without calling setCart_data
     * first. A null shopCar is still appended to the list.
     */
    public void addShopCar(ShopCar shopCar){
        if(null ==cart_data){
            cart_data = new ArrayList<>();
        }
        cart_data.add(shopCar);
    }
}
