/*
 * Paged request for a user's sign-in task records filtered by task status, also holding a wid and
 * a shop id. Its BeanName value becomes the method segment getUserSigninTaskRecords in Protocols
 * URLs.
 */
package com.seltelor.library.net.bean.req;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.BaseObject;

@BeanName("GetUserSigninTaskRecords")
public class GetUserSigninTaskRecords extends BaseObject {
    private String wid = null;
    private String shopId= null;
    /**
     * The page fields and task status are primitives defaulting to 0, so toJson always writes
     * them, as 0 when unset, while a null wid or shopId is left out.
     */
    private int pageNum = 0;// 页数
    private int pageSize = 0;// 每页条数
    private int taskStatus = 0;// 任务状态

    public GetUserSigninTaskRecords() {

    }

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
