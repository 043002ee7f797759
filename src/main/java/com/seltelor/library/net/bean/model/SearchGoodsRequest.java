/*
 * Goods search request tagged searchGoods with a goods type, a search code, a user id and two
 * paging numbers, on the webview BaseObject.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

@BeanName(value = "searchGoods")
public class SearchGoodsRequest extends BaseObject {
    private String goodsType;
    private Integer page;
    /**
     * pageNum starts at 0 while page starts null, so the two differ when neither setter runs.
     */
    private Integer pageNum=0;
    private String searchCode;
    private Long wId;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public String getSearchCode() {
        return searchCode;
    }

    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }

    /**
     * The accessors getwId and setwId keep the field's lowercase w.
     */
    public Long getwId() {
        return wId;
    }

    public void setwId(Long wId) {
        this.wId = wId;
    }
}
