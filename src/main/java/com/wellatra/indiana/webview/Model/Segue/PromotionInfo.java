/*
 * Serializable promotion record: an int id, a list of related goods as strings and an accumulated
 * total price.
 */
package com.wellatra.indiana.webview.Model.Segue;

import java.io.Serializable;
import java.util.ArrayList;

public class PromotionInfo implements Serializable {

    /**促销id*/
    private int promotionId = 0;
    /**相关商品*/
    private ArrayList<String> listGoods = null;
    /**累计总价*/
    private float totalPrice = 0.0f;



    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public ArrayList<String> getListGoods() {
        return listGoods;
    }

    public void setListGoods(ArrayList<String> listGoods) {
        this.listGoods = listGoods;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
