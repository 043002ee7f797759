/*
 * Read-only shop profile with fifteen string fields read through getters: descriptions, names,
 * avatar and picture urls, shop id, type and type name, auth, partner and seller counts, score and
 * highest commission.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ShopDetail implements Serializable {
    private String auth_desc;
    private String avatar;
    private String name;
    private String nickname;
    /**
     * Counts such as partner_num and sellerCount, and values such as shopScore and
     * theHighestCommission, are strings, so comparing or summing them needs parsing first.
     */
    private String partner_num;
    private String personal_desc;
    private String pictureUrl;
    private String sellerCount;
    private String shop_auth;
    private String shop_desc;
    private String shop_id;
    private String shopScore;
    private String shopType;
    /**
     * shopTypeName is kept next to shopType as its own field, so the two are read separately.
     */
    private String shopTypeName;
    private String theHighestCommission;

    public String getAuth_desc() {
        return auth_desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPartner_num() {
        return partner_num;
    }

    public String getPersonal_desc() {
        return personal_desc;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getSellerCount() {
        return sellerCount;
    }

    public String getShop_auth() {
        return shop_auth;
    }

    public String getShop_desc() {
        return shop_desc;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShopScore() {
        return shopScore;
    }

    public String getShopType() {
        return shopType;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public String getTheHighestCommission() {
        return theHighestCommission;
    }
}
