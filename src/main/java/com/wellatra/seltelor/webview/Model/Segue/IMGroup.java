/*
 * Three string ids for a user's IM account, group and group chat, carried in BaseSegueParams.im;
 * each stays null until set.
 */
package com.wellatra.seltelor.webview.Model.Segue;

import java.io.Serializable;

public class IMGroup implements Serializable {

	private String imId = null; 	// : 用户im的id
	private String gpId = null; 	// : 用户所在im组的id
	private String gpImId = null; 	// : 用户所在im组id对应的群组id

	public String getImId() {
		return imId;
	}
	public void setImId(String imId) {
		this.imId = imId;
	}
	public String getGpId() {
		return gpId;
	}
	public void setGpId(String gpId) {
		this.gpId = gpId;
	}
	public String getGpImId() {
		return gpImId;
	}
	public void setGpImId(String gpImId) {
		this.gpImId = gpImId;
	}

}
