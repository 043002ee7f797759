/*
 * Request bean holding a buyer shop id and the cart goods grouped as CartGoodsOfShopVo entries;
 * Protocols turns its BeanName into the path segment calculateCartGoodsPromotionInfo.
 */
package com.melnerix.library.net.bean.req;

import com.melnerix.library.net.annotation.BeanName;
import com.melnerix.library.net.bean.model.CartGoodsOfShopVo;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.ArrayList;

@BeanName("CalculateCartGoodsPromotionInfo")
public class CalculateCartGoodsPromotionInfo extends BaseObject {
    /**
     * Both fields start null, and the setters keep the caller's references, so later edits to the
     * passed list show through.
     */
    private String buyerShopId = null;

    private ArrayList<CartGoodsOfShopVo> cartGoodsOfShopVoList = null;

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
