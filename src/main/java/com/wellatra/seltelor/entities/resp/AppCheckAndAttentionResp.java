/*
 * Carries a collect count kept as text and a boolean mark flag; the count stays null and the flag
 * false until set.
 */
package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.BaseEntities;

/**
 * 检查收藏及关注响应
 */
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
