/*
 * Holds a collect count as a String and a boolean mark that defaults to false, so any numeric use
 * of the count needs parsing first.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.BaseEntities;

public class AppCheckAndAttentionResp extends BaseEntities {

	
	private String collectNum = null;
	private boolean mark = false;


	public String getCollectNum() {
		return collectNum;
	}
	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}
	public boolean isMark() {
		return mark;
	}
	public void setMark(boolean mark) {
		this.mark = mark;
	}
}
