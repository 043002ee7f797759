/*
 * Paged request extending BaseEntities and tagged with BeanName getDBPrizeRecord, carrying a wid
 * string plus int page and pageCount that are 0 when unset.
 */
package com.wellatra.indiana.entities;

import com.melnerix.library.net.annotation.BeanName;

@BeanName("getDBPrizeRecord")
public class GetDBPrizeRecordRequest extends BaseEntities {
    private String wid;
    private int page;
    private int pageCount;

    public void setWid(String wid) {
        this.wid = wid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
