package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Serializable add-to-cart promotion tip holding text, color, font size and image URL; it declares
 * getters only, with no setters or constructors.
 */
public class PromotionAddCartTip implements Serializable {
    private String color;
    private String font_size;
    private String imgUrl;
    private String tips;

    public String getColor() {
        return color;
    }

    public String getFont_size() {
        return font_size;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTips() {
        return tips;
    }
}
