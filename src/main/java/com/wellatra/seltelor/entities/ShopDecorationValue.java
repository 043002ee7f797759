/*
 * Mutable cover image string and list of shop image strings; setImg_shop stores the given list
 * itself, so later edits to that list show through getImg_shop.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class ShopDecorationValue implements Serializable {
    private String img_cover;
    private List<String> img_shop;

    public void setImg_cover(String img_cover) {
        this.img_cover = img_cover;
    }

    public void setImg_shop(List<String> img_shop) {
        this.img_shop = img_shop;
    }

    public String getImg_cover() {
        return img_cover;
    }

    public List<String> getImg_shop() {
        return img_shop;
    }
}
