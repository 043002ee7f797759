/*
 * Request object carrying three String ids (wid, shopId and taskId), tagged with BeanName
 * "getTaskShareInfo" and extending the webview BaseObject; each stays null until its setter is
 * called.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

@BeanName("getTaskShareInfo")
public class GetTaskShareInfo extends BaseObject{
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
