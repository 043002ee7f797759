/*
 * Holds a single collectNum string, null until set, with its getter and setter.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.BaseEntities;

public class CollectShopCancelResp extends BaseEntities {

	
	private String collectNum;


	public String getCollectNum() {
		return collectNum;
	}


	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}

	
}
