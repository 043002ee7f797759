/*
 * Groups a shop's decoration data into one object: a cover, a list of facade sections, a
 * goods-list module and a navigation module. Setters store each reference as given and getters
 * return it unchanged, so any part never set stays null and callers have to check it before use.
 */
package com.wellatra.indiana.entities;

import java.util.List;

/**
 * 店铺装修信息
 */
public class ShopDecorationInfo extends BaseEntities{
    //店铺封面
    private ShopCover shop_cover;
    //店铺分区信息列表
    private List<ShopFacade> shop_facade;
    //商品列表模块列表
    private ShopGoodsListObj goods_list;
    //店铺或有模块信息
    private ShopNav shop_nav;
    public ShopCover getShop_cover() {
        return shop_cover;
    }
    public void setShop_cover(ShopCover shop_cover) {
        this.shop_cover = shop_cover;
    }
    /**
     * The list is held by reference, so changes made through the returned list show up in this
     * object.
     */
    public List<ShopFacade> getShop_facade() {
        return shop_facade;
    }
    public void setShop_facade(List<ShopFacade> shop_facade) {
        this.shop_facade = shop_facade;
    }
    public ShopGoodsListObj getGoods_list() {
        return goods_list;
    }
    public void setGoods_list(
            ShopGoodsListObj goods_list) {
        this.goods_list = goods_list;
    }
    public ShopNav getShop_nav() {
        return shop_nav;
    }
    public void setShop_nav(ShopNav shop_nav) {
        this.shop_nav = shop_nav;
    }

}
