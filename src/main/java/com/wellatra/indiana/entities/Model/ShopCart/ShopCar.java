/*
 * Request entity for one cart line. It carries the goods id, SKU id, quantity, cart item id and
 * sell type, all as strings. ShopCarAddOrEdit collects these entries into its cart_data list.
 */
package com.wellatra.indiana.entities.Model.ShopCart;

import com.wellatra.indiana.entities.BaseEntities;

/**
 * 描述：购物车信息
 */
public class ShopCar extends BaseEntities {
    /**
     * Starts as "0" rather than null, so a caller that never sets it reads "0".
     */
    private String aid = "0";
    private String goods_id = null;//商品id
    private String good_sku_id = null;//sku的id
    private String goods_num = null;//数量
    /**
     * The class does not validate this value. Callers must choose between "0" for adding a new
     * item and an existing item id for changing its quantity.
     */
    private String cart_item_id = null;//操作类型 0-添加物品到购物车 x-已有加入购物车的商品id 改变数量

    private String sellType = null;


    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGood_sku_id() {
        return good_sku_id;
    }

    public void setGood_sku_id(String good_sku_id) {
        this.good_sku_id = good_sku_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getCart_item_id() {
        return cart_item_id;
    }

    public void setCart_item_id(String cart_item_id) {
        this.cart_item_id = cart_item_id;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }
}
