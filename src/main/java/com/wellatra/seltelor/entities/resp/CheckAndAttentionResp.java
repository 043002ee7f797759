/*
 * Holds a boolean collect flag, false by default, and a collect count kept as a String.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class CheckAndAttentionResp extends BaseRequest{
	private boolean is_collect;
	/**
	 * Stored as text, so any arithmetic on the count needs parsing by the caller; null until set.
	 */
	private String collectNum;
	public String getCollectNum() {
		return collectNum;
	}
	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}
	public boolean is_collect() {
		return is_collect;
	}
	public void setIs_collect(boolean is_collect) {
		this.is_collect = is_collect;
	}

}
