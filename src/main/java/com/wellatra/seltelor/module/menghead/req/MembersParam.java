/*
 * Carries the level, page number and page size of a members request; the fields can only be
 * written here.
 */
package com.wellatra.seltelor.module.menghead.req;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.BaseObject;

/**
 * 会员列表 request: one page of members of the given level.
 */
@BeanName("members")
public class MembersParam extends BaseObject {

    private int level;
    /**
     * An int that is never set stays 0, so setPageNo is needed for every page requested.
     */
    private int pageNo;
    private int pageSize;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
