/*
 * Paged list request tagged with the bean name getListPage. It carries a wId string, a page
 * number, a page size and a find type.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 * 分页列表请求
 */

@BeanName("getListPage")
public class DBBaseRequest extends BaseObject {

    private String wId;
    /**
     * Starts at 1, so an unset request asks for the first page; pageCount and findType stay 0
     * until they are set.
     */
    private int page = 1;

    private int pageCount;

    public String getwId() {
        return wId;
    }

    public void setwId(String wId) {
        this.wId = wId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * 标记是全部 还是 最热
     */
    private int findType;

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getFindType() {
        return findType;
    }

    public void setFindType(int findType) {
        this.findType = findType;
    }
}
