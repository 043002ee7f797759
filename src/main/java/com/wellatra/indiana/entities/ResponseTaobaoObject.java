/*
 * Holds a login URL and two keyword strings as a plain bean; each field starts as an empty string,
 * so getters return "" rather than null unless a setter stores null.
 */
package com.wellatra.indiana.entities;

public class ResponseTaobaoObject
{
    private String login_url = "";

    private String shop_keyword = "";

    private String userid_keyword = "";

    public String getLogin_url() {
        return login_url;
    }

    public void setLogin_url(String login_url) {
        this.login_url = login_url;
    }

    public String getShop_keyword() {
        return shop_keyword;
    }

    public void setShop_keyword(String shop_keyword) {
        this.shop_keyword = shop_keyword;
    }

    public String getUserid_keyword() {
        return userid_keyword;
    }

    public void setUserid_keyword(String userid_keyword) {
        this.userid_keyword = userid_keyword;
    }

}
