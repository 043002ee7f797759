/*
 * Request parameters for loading the user's draw list, annotated with BeanName value getMyDBNum: a
 * refresh marker, page number and page size, a wid, and a goods period id.
 */
package com.wellatra.indiana.entities;

import com.melnerix.library.net.annotation.BeanName;

/**
 * 获取我的夺宝列表
 */
@BeanName(value = "getMyDBNum")
public class GetDBNumRequest extends BaseEntities {

    //抢购列表是否刷新传1
    private int getDBNumType;
    // page
    private int page;
    //pageCount
    private int pageCount;
    // wid
    private String wid;
    // 商品期数id
    private String periodsId;

    public String getPeriodsId() {
        return periodsId;
    }

    public void setPeriodsId(String periodsId) {
        this.periodsId = periodsId;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The refresh marker, page and pageCount are ints, so any that are not set read as 0. A caller
     * that pages must set pageCount explicitly rather than rely on a default.
     */
    public int getGetDBNumType() {
        return getDBNumType;
    }

    public void setGetDBNumType(int getDBNumType) {
        this.getDBNumType = getDBNumType;
    }
}
