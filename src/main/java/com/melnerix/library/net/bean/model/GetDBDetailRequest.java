/*
 * Detail request tagged getDBDetail. It carries a shop id as a Long and a period id as a String,
 * plus paging fields that default to page 1, page size 10 and find type 0.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 * 获取夺宝详情
 *
 */

@BeanName("getDBDetail")
public class GetDBDetailRequest extends BaseObject {


    /**
     * 查询关键字
     * wid
     */
    private Long wid;

    /**
     * Kept as a String here, while the other requests in this package hold periodsId as a Long.
     */
    private String periodsId;
    public Long getWid() {
        return wid;
    }

    public void setWid(Long wid) {
        this.wid = wid;
    }
    public void setPeriodsId(String periodsId) {
        this.periodsId = periodsId;
    }
    /**
     * 页码，支持分页
     */
    private int page = 1;

    /**
     * Ten items per page unless setPageCount changes it.
     */
    private int pageCount = 10;

    /**
     * 排序的类型，0用户的参与按时间倒序，1用户的参与按ID倒序
     */
    private int findType = 0;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setFindType(int findType) {
        this.findType = findType;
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

    public String getPeriodsId() {
        return   periodsId;
    }
}
