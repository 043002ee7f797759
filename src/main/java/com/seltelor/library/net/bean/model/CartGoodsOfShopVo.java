/*
 * Write-only cart record for one shop: aid, shop id, the ShopGoodsVo lines bought there and the
 * promotion ids. The lists are kept as the ArrayList instances passed in, so changing them later
 * also changes this object.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.ArrayList;

public class CartGoodsOfShopVo extends BaseObject {
    private String aid;
    private String shopId;
    private ArrayList<ShopGoodsVo> shopGoodsList;
    private ArrayList<String> promotionIdList;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopGoodsList(ArrayList<ShopGoodsVo> shopGoodsList) {
        this.shopGoodsList = shopGoodsList;
    }

    public void setPromotionIdList(ArrayList<String> promotionIdList) {
        this.promotionIdList = promotionIdList;
    }
}
