/*
 * Request bean tagged @BeanName("userSigninTask") that carries wid, shop id and task id as strings
 * plus an Integer share case. Every field is explicitly set to null at the start, so a parameter
 * that is never set stays null rather than becoming an empty string or 0.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

/**
 * 一些基础参数
 * 1 wid
 * 2 shopid
 * 3 任务Id
 * 4 shareCase
 *
 */
@BeanName("userSigninTask")
public class UserSigninTask extends BaseObject {

    /**wid*/
    private String wid = null;
    /**店铺id*/
    private String shopId   = null;
    /**任务Id*/
    private String taskId  = null;
    /**分享场景*/
    private Integer  shareCase = null;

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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Boxed Integer, so a missing share case can be told apart from 0. Unboxing a null value into
     * an int throws NullPointerException.
     */
    public Integer getShareCase() {
        return shareCase;
    }

    public void setShareCase(Integer shareCase) {
        this.shareCase = shareCase;
    }
}
