/*
 * Request bean bound to the name searchGoods that carries search parameters: goods type, page,
 * page number, search code and a long wId. It extends the webview BaseObject rather than this
 * package's own base class.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

@BeanName("searchGoods")
public class SearchGoodsRequest extends BaseObject {

    private String goodsType;
    private Integer page;
    /**
     * Only pageNum has a default, 0; the other boxed fields stay null until set, and unboxing a
     * null one throws a NullPointerException.
     */
    private Integer pageNum = 0;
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
     * Accessor names keep the lowercase w of the field, as getwId and setwId.
     */
    public Long getwId() {
        return wId;
    }

    public void setwId(Long wId) {
        this.wId = wId;
    }
}
