/*
 * Paged detail request under BeanName getDBDetail, keyed by wid and periodsId.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

@BeanName("getDBDetail")
public class GetDBDetailRequest extends BaseObject {

    /**
     * wid and periodsId are boxed Long values and stay null until set.
     */
    private Long wid;//商品ID

    private Long periodsId;

    /**
     * The defaults request the first page of 10 items with findType 0, so a caller setting only
     * wid and periodsId still sends complete paging values.
     */
    private int page = 1;

    private int pageCount = 10;

    private int findType = 0;

    public void setWid(Long wid) {
        this.wid = wid;
    }

    public void setPeriodsId(Long periodsId) {
        this.periodsId = periodsId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setFindType(int findType) {
        this.findType = findType;
    }

    public Long getWid() {
        return wid;
    }

    public Long getPeriodsId() {
        return periodsId;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getFindType() {
        return findType;
    }

}
