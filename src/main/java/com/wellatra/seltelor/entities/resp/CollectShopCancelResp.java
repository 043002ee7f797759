/*
 * Carries only a collect count, kept as text, which stays null until set.
 */
package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.BaseEntities;

/**
 * 取消收藏店铺响应
 */
public class CollectShopCancelResp extends BaseEntities {

	private String collectNum = null;

	public String getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}


}
