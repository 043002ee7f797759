/*
 * Holds mobile, shop_id, token and wid with getters only, so the values are filled by reflection
 * such as deserialization. WeikeThirdLogin extends this class.
 */
package com.wellatra.indiana.entities.Model.account;

import java.io.Serializable;

public class BaseWeikeLogin implements Serializable {
    private String mobile;
    private String shop_id;
    private String token;
    private String wid;

    public String getMobile() {
        return mobile;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getToken() {
        return token;
    }

    public String getWid() {
        return wid;
    }
}
