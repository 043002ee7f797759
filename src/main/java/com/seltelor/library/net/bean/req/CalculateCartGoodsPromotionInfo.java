/*
 * Request bean for working out cart goods promotions, holding a buyer shop id and a list of
 * per-shop cart goods. It extends a different BaseObject from the model package. Protocols turns
 * its BeanName value into the method segment calculateCartGoodsPromotionInfo, so getSimpleUrl
 * gives "/<service>/calculateCartGoodsPromotionInfo".
 */
package com.seltelor.library.net.bean.req;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.CartGoodsOfShopVo;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.ArrayList;

/**
 * CalculateCartGoodsPromotionInfo 计算购物车商品优惠请求
 */
@BeanName("CalculateCartGoodsPromotionInfo")
public class CalculateCartGoodsPromotionInfo extends BaseObject {
    private String buyerShopId = null;
    private ArrayList<CartGoodsOfShopVo> cartGoodsOfShopVoList = null;

    public CalculateCartGoodsPromotionInfo() {
    }

    public String getBuyerShopId() {
        return buyerShopId;
    }

    public void setBuyerShopId(String buyerShopId) {
        this.buyerShopId = buyerShopId;
    }

    public ArrayList<CartGoodsOfShopVo> getCartGoodsOfShopVoList() {
        return cartGoodsOfShopVoList;
    }

    public void setCartGoodsOfShopVoList(ArrayList<CartGoodsOfShopVo> cartGoodsOfShopVoList) {
        this.cartGoodsOfShopVoList = cartGoodsOfShopVoList;
    }
}
