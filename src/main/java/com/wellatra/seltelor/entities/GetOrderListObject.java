/*
 * Carries three String ids, user_id, yunjie_id and wechat_id, with a getter and setter for each on
 * top of BaseRequest. Nothing is checked, so unset ids stay null.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetOrderListObject extends BaseRequest {
	private String user_id ;
	private String yunjie_id ;
    private String wechat_id;

	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getYunjie_id() {
		return yunjie_id;
	}
	public void setYunjie_id(String yunjie_id) {
		this.yunjie_id = yunjie_id;
	}

    public String getWechat_id() {
        return wechat_id;
    }

    public void setWechat_id(String wechat_id) {
        this.wechat_id = wechat_id;
    }
}
