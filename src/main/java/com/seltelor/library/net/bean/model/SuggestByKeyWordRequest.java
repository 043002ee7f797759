/*
 * Write-only search-suggestion request holding category ids, a keyword, a search type, a shop id
 * and a wid, each set through its own setter.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class SuggestByKeyWordRequest extends BaseObject {

    private String catgIds;
    private String keyword;
    /**
     * A boxed Integer, so it can stay null when no search type is given, where an int would
     * default to 0.
     */
    private Integer searchType;
    private String shopId;
    private String wid;

    public void setCatgIds(String catgIds) {
        this.catgIds = catgIds;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
