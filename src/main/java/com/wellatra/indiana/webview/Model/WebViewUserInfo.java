/*
 * Carries the logged-in user's status, identifiers, mobile number, token and shop id as one object
 * for the web page. The fields are only written through the setters here, and userStatus stays 0
 * until it is set.
 */
package com.wellatra.indiana.webview.Model;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 * 提供给H5的登录用户信息
 */
public class WebViewUserInfo extends BaseObject {
    private int userStatus;
    private String uuid;
    private String wid;
    private String mobile;
    private String token;
    private String shop_id;

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
