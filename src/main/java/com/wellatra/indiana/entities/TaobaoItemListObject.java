/*
 * Holds a Taobao shop id, a page and a cookie. Each field starts as an empty string rather than
 * null, so a getter returns "" for an unset value unless a setter stored null.
 */
package com.wellatra.indiana.entities;

public class TaobaoItemListObject extends BaseEntities{



    private String taobao_shop_id = "";
    private String page = "";
    private String cookie = "";

    public String getTaobao_shop_id() {
        return taobao_shop_id;
    }

    public void setTaobao_shop_id(String taobao_shop_id) {
        this.taobao_shop_id = taobao_shop_id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
