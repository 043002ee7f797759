/*
 * Request parameters for listing a shop's items by shop id and page, with a cookie string; each
 * value is text.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class TaobaoItemListObject extends BaseRequest {

    /**
     * Fields start as empty strings, not null, so an unset value reads back as "".
     */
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
