/*
 * Request bean tagged getTaskShareInfo carrying three string ids, wid, shopId and taskId, on the
 * webview BaseObject.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

@BeanName(value = "getTaskShareInfo")
public class GetTaskShareInfo extends BaseObject {

    /**
     * All three ids start null and stay null unless their setters are called; nothing here checks
     * them.
     */
    private String wid = null;
    private String shopId = null;
    private String taskId = null;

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
}
