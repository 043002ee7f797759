/*
 * Hot-word detail request holding category ids, a search type, a shop id and a wid, with JSON
 * output inherited from BaseObject.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class HotWordsDetailRequest extends BaseObject {

    private String catgIds;
    /**
     * Integer rather than int, so an unset search type stays null and Gson leaves it out of toJson
     * instead of writing 0.
     */
    private Integer searchType;

    private String shopId;
    private String wid;


    public String getCatgIds() {
        return catgIds;
    }

    public void setCatgIds(String catgIds) {
        this.catgIds = catgIds;
    }

    public Integer getSearchType() {
        return searchType;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
