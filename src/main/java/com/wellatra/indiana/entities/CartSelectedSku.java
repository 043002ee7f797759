/*
 * One selected SKU line used when an order is placed from the cart. It carries the business type
 * and activity ids, goods and SKU ids, quantity, cart item id, a delivery-range flag and a
 * consignment marker. Every value is a string with a plain getter and setter, and nothing here
 * converts or checks it, so null and non-numeric text pass through unchanged. CartShopOrder keeps
 * a list of these as its goods.
 */
package com.wellatra.indiana.entities;

public class CartSelectedSku extends BaseEntities {
    private String biz_type;//购物车下单类型：0普通购物车 1报名购物车
    private String biz_item_id;//biz_type是1时，活动Id（团购、秒杀等）
    private String biz_activity_id;//biz_type是1时，如果biz_item_id是0，取biz_activity_id
    private String good_sku_id;//商品SKU Id
    private String goods_id;//商品Id
    /**
     * Quantity is kept as text; any parsing or range check is left to whoever reads it.
     */
    private String goods_num;//商品数量
    private String cart_item_id;//购物明细ID，就是购物车商品的id
    private String is_in_delivery_range;//是否在配送范围，1是，0否，null没有配送
    private String sellType;//代销标识

    public String getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public String getBiz_item_id() {
        return biz_item_id;
    }

    public void setBiz_item_id(String biz_item_id) {
        this.biz_item_id = biz_item_id;
    }

    public String getBiz_activity_id() {
        return biz_activity_id;
    }

    public void setBiz_activity_id(String biz_activity_id) {
        this.biz_activity_id = biz_activity_id;
    }

    public String getGood_sku_id() {
        return good_sku_id;
    }

    public void setGood_sku_id(String good_sku_id) {
        this.good_sku_id = good_sku_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    /**
     * Returns the raw string, so the 1, 0 and null states listed on the field reach callers
     * unchanged. CartShopGoods tests its field of the same name against "true" instead.
     */
    public String getIs_in_delivery_range() {
        return is_in_delivery_range;
    }

    public void setIs_in_delivery_range(String is_in_delivery_range) {
        this.is_in_delivery_range = is_in_delivery_range;
    }
    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

}
