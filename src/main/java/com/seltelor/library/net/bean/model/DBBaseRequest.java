/*
 * Paged list request under BeanName getListPage; page starts at 1, while pageCount and findType
 * read 0 until set.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

@BeanName("getListPage")
public class DBBaseRequest extends BaseObject {

    private int page = 1;//页码

    private int pageCount;

    private int findType;

    /**
     * The field starts with a lowercase letter, so its accessors are getwId and setwId, and any
     * name-based mapping sees the key wId.
     */
    private String wId;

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


}
