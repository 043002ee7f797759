/*
 * A Serializable bean pairing an image URL with a float promotion price, which reads 0.0 until
 * set. There is no logic beyond the getters and setters.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class DoubleEleven implements Serializable {
    private String imgUrl;
    private float promotionPrice;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public float getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(float promotionPrice) {
        this.promotionPrice = promotionPrice;
    }
}
