/*
 * Paged query bean for a user's sign-in task records; its toJson comes from the Gson-based
 * BaseObject, and Protocols maps its BeanName to getUserSigninTaskRecords.
 */
package com.melnerix.library.net.bean.req;

import com.melnerix.library.net.annotation.BeanName;
import com.melnerix.library.net.bean.model.base.BaseObject;

/**
 * 用户签到任务记录
 *
 */
@BeanName("GetUserSigninTaskRecords")
public class GetUserSigninTaskRecords extends BaseObject{
    /**
     * wid and shopId start null, so the inherited toJson leaves them out until they are set.
     */
    private String wid = null;
    private String shopId = null;
    /**
     * The paging and status ints default to 0 and are always written, since a primitive is never
     * null.
     */
    private int pageNum = 0;
    private int pageSize = 0;

    private int taskStatus = 0;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
