/*
 * Write-only line of a cart: a position index, the aid, shop, product, goods and aidGoodsId ids,
 * the unit price, the quantity and a promotion detail id. CartGoodsOfShopVo holds a list of these
 * for each shop.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class ShopGoodsVo extends BaseObject {
    private int index;
    private String aid;
    private String shopId;
    private String productId;
    private String goodsId;
    private String aidGoodsId;
    /**
     * The price is a float, so a value such as 0.1 is held only approximately, and no rounding is
     * done here.
     */
    private float unitPrice;
    private int buyNumber;
    private String promotionDetailId;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setAidGoodsId(String aidGoodsId) {
        this.aidGoodsId = aidGoodsId;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setBuyNumber(int buyNumber) {
        this.buyNumber = buyNumber;
    }

    public void setPromotionDetailId(String promotionDetailId) {
        this.promotionDetailId = promotionDetailId;
    }
}
