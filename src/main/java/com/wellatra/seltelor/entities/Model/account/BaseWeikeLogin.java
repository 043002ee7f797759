/*
 * Read-only login result with cashierId, mobile, phone_region, shop_id, token and wid strings, an
 * int role and a shopFromPartner flag; WeikeThirdLogin extends it.
 */
package com.wellatra.seltelor.entities.Model.account;

import java.io.Serializable;

public class BaseWeikeLogin implements Serializable {
    private String cashierId;
    private String mobile;
    private String phone_region;
    /**
     * Primitive types, so role reads 0 and shopFromPartner reads false when not populated, never
     * null.
     */
    private int role;
    private String shop_id;
    private boolean shopFromPartner;
    private String token;
    private String wid;

    public String getCashierId() {
        return cashierId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone_region() {
        return phone_region;
    }

    public int getRole() {
        return role;
    }

    public String getShop_id() {
        return shop_id;
    }

    public boolean isShopFromPartner() {
        return shopFromPartner;
    }

    public String getToken() {
        return token;
    }

    public String getWid() {
        return wid;
    }
}
