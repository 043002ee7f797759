package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Serializable shop profile data; only nickname, personal_desc and shop_id have getters, while
 * avatar, name, pictureUrl and sellerCount have no accessors here.
 */
public class ShopDetail implements Serializable {
    private String avatar;
    private String name;
    private String nickname;
    private String personal_desc;
    private String pictureUrl;
    private String sellerCount;
    private String shop_id;

    public String getNickname() {
        return nickname;
    }

    public String getPersonal_desc() {
        return personal_desc;
    }

    public String getShop_id() {
        return shop_id;
    }
}
