/*
 * Request bean registered as userSigninTask that sends wid, shop id and task id as strings plus a
 * share case integer, all null until set.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

@BeanName("userSigninTask")
public class UserSigninTask extends BaseObject {
    private String wid = null;
    private String shopId = null;
    private String taskId = null;
    /**
     * Boxed Integer, so an unset share case stays null instead of 0.
     */
    private Integer shareCase = null;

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
	public Integer getShareCase() {
		return shareCase;
	}
	public void setShareCase(Integer shareCase) {
		this.shareCase = shareCase;
	}
	
}
