/*
 * Holds a collect count as text and an is_collect flag.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.BaseEntities;

public class CheckAndAttentionResp extends BaseEntities {

	
	private String collectNum;
	private boolean is_collect;

	public String getCollectNum()
	{
	return collectNum; 
	}

	public void setCollectNum(String collectNum) {
	this.collectNum = collectNum; 
	}

	/**
	 * Returns the flag, which is false by default because the field has no initializer.
	 */
	public boolean is_collect()
	{
	return is_collect; 
	}

	public void setIs_collect(boolean is_collect) {
	this.is_collect = is_collect; 
	}


}
